/*
 * Mutable request holder; pending is created with it, header and body start null, timestamp and
 * attempts zero.
 */
package unnamed;

public final class RequestState {
   public final PendingBuffer pending;
   public HeaderPart header;
   public BodyPart body;
   public long timestamp = 0L;
   public int attempts = 0;

   public RequestState() {
      this.pending = new PendingBuffer();
   }
}
