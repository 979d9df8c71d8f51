/*
 * An immutable sample holding a timestamp, two packed long offsets, a scale factor and edge flags.
 */
package unnamed;

public final class HistoricalChange {
   public final long uptimeMillis;
   public final long position;
   public final float scaleFactor;
   public final long panOffset;
   public final long edgeFlags;

   public HistoricalChange(long uptimeMillis, long position, float scaleFactor, long panOffset, long edgeFlags) {
      this.uptimeMillis = uptimeMillis;
      this.position = position;
      this.scaleFactor = scaleFactor;
      this.panOffset = panOffset;
      this.edgeFlags = edgeFlags;
   }

   @Override
   public final String toString() {
      // position and panOffset are formatted through Offsets.describe. edgeFlags is left out of
      // the text, so samples that differ only there print alike.
      return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + Offsets.describe(this.position) + ", scaleFactor=" + this.scaleFactor + ", panOffset=" + Offsets.describe(this.panOffset) + ')';
   }
}
