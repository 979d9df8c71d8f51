/*
 * Error value that carries an optional message and reports the fixed string resource
 * error_memory_save_failed as its fallback. Equality compares only the message because the
 * resource id is the same for every instance, while hash and text include both.
 */
package unnamed;

import com.elsalix.nexus.agentic.R;

public final class SaveFailure implements ErrorInfo {

   public final String message;

   public SaveFailure(String message) {
      this.message = message;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SaveFailure) {
            SaveFailure that = (SaveFailure) other;
            if (ObjectsUtil.same(this.message, that.message)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   public final int hashCode() {
      String str = this.message;
      // A null message hashes as 0, so SaveFailure(null) hashes to the resource id alone.
      int hashCode = (str == null ? 0 : str.hashCode()) * 31;
      return Integer.hashCode(R.string.error_memory_save_failed) + hashCode;
   }

   public final String toString() {
      String str = this.message;
      StringBuilder sb = new StringBuilder("SaveFailed(message=");
      sb.append(str);
      sb.append(", fallbackResId=");
      sb.append(R.string.error_memory_save_failed);
      sb.append(")");
      return sb.toString();
   }
}
