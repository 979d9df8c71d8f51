/*
 * Terminal authorization result that records which identity was refused together with a message.
 * It has value-style equality over both fields.
 */
package unnamed;

import com.elsalix.libterm.TerminalAuthResult;
import com.elsalix.libterm.TerminalIdentity;

public final class AuthorizationDenied implements TerminalAuthResult {
   public final TerminalIdentity identity;
   public final String message;

   public AuthorizationDenied(TerminalIdentity terminalIdentity, String message) {
      this.identity = terminalIdentity;
      this.message = message;
   }

   public TerminalIdentity getIdentity() {
      return this.identity;
   }

   public String getMessage() {
      return this.message;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AuthorizationDenied)) {
         return false;
      } else {
         TerminalIdentity identity = this.identity;
         AuthorizationDenied that = (AuthorizationDenied)other;
         // Identities are compared by reference, not with equals, while messages are compared with
         // equals. Both must match for the results to be equal.
         if (identity == that.identity) {
            if (this.message.equals(that.message)) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      int identityHash = this.identity.hashCode();
      // Hash is 31 times the identity hash plus the message hash. Both fields are dereferenced, so
      // both must be non-null here.
      return this.message.hashCode() + identityHash * 31;
   }

   public String toString() {
      return "AuthorizationDenied(identity=" + this.identity + ", message=" + this.message + ")";
   }
}
