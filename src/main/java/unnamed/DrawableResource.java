/*
 * Value type that wraps one drawable resource id. Two instances are equal exactly when their ids
 * match, and the hash is the id's hash. toString passes the id to StringsUtil.wrap with a
 * PainterResource(drawableResId= prefix and a ) suffix.
 */
package unnamed;

public final class DrawableResource implements Icon {

   public final int resId;

   public DrawableResource(int resId) {
      this.resId = resId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DrawableResource) {
            DrawableResource that = (DrawableResource) other;
            return this.resId == that.resId;
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.resId);
   }

   @Override
   public final String toString() {
      return StringsUtil.wrap(this.resId, "PainterResource(drawableResId=", ")");
   }
}
