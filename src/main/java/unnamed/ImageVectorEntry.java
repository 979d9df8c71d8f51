/*
 * Value holder pairing an ImageVector with integer config flags. Two entries are equal only when
 * both match.
 */
package unnamed;

public final class ImageVectorEntry {
   public final ImageVector imageVector;
   public final int configFlags;

   public ImageVectorEntry(ImageVector imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImageVectorEntry)) {
         return false;
      } else {
         ImageVectorEntry entry = (ImageVectorEntry)other;
         // Vectors are compared with equals first, and flags are checked only when the vectors
         // match.
         return !this.imageVector.equals(entry.imageVector)
            ? false
            : this.configFlags == entry.configFlags;
      }
   }

   public int hashCode() {
      // Hash is 31 times the vector hash plus the flags. For example, a vector hash of 1 and flags
      // 4 give 35.
      return Integer.hashCode(this.configFlags) + this.imageVector.hashCode() * 31;
   }

   public String toString() {
      return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ")";
   }
}
