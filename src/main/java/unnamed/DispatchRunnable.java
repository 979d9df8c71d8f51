/*
 * Deferred task that delivers an activity result for a request code. It either reports a cancelled
 * IntentSender result holding the send exception or passes data to a result registry.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class DispatchRunnable implements Runnable {
   public final int type;
   public final Object target;
   public final int requestCode;
   public final Object data;

   /**
    * Argument order is requestCode then type, which differs from the field order.
    */
   public DispatchRunnable(int requestCode, int type, Object target, Object data) {
      this.type = type;
      this.target = target;
      this.requestCode = requestCode;
      this.data = data;
   }

   public final void run() {
      int type = this.type;
      Object data = this.data;
      int requestCode = this.requestCode;
      Object target = this.target;
      // Type 0 expects target to be an ActivityResultDispatcher and data to be a
      // SendIntentException. Any other type expects a ResultHost and hands data on unchanged.
      switch (type) {
         case 0:
            // Reports the failed IntentSender launch as a cancelled result carrying the exception
            ((ActivityResultDispatcher)target).dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)data));
            break;
         default:
            ((ResultHost)target).registry.deliverResult(requestCode, data);
      }
   }
}
