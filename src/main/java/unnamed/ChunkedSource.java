/*
 * A forwarding source that tracks end of stream and its own closed state. Reads pass to the parent
 * in chunks of at most 8192 bytes until the first -1. From then on, every read returns -1 without
 * delegating.
 */
package unnamed;

public final class ChunkedSource extends ForwardingSource {
   public boolean eof;

   @Override
   public final void close() {
      // Calling close a second time does nothing.
      if (this.closed) {
         return;
      }
      // At end of stream, read has already called closeIfDone, so close calls it only when the
      // stream ended early.
      if (!this.eof) {
         this.closeIfDone();
      }
      this.closed = true;
   }

   @Override
   public final long read(long byteCount, SinkBuffer sink) {
      if (!this.closed) {
         if (this.eof) {
            return -1L;
         } else {
            // Each read asks for the requested byte count, capped at 8192 bytes.
            long bytesRead = super.read(Math.min(byteCount, 8192L), sink);
            if (bytesRead == -1L) {
               this.eof = true;
               this.closeIfDone();
               return -1L;
            } else {
               return bytesRead;
            }
         }
      } else {
         // A read after close logs an error and returns 0, not -1.
         Logger.error("closed");
         return 0L;
      }
   }

   public ChunkedSource(StreamCodec codec) {
      super(codec);
   }
}
