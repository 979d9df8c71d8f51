/*
 * Posts notifications through the system NotificationManager. When a notification's extras request
 * the side channel, it instead queues a task to a worker that is created once and shared, and
 * cancels the same id in the system manager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationHelper {
   public final Context context;
   public final NotificationManager notificationManager;
   public static final Object legacyLock = new Object();
   public static String cachedPackageName;
   public static HashSet enabledPackages;
   /**
    * This lock guards both the lazy creation of sideChannelThread and the sending of messages to
    * it.
    */
   public static final Object sideChannelLock;
   public static SideChannelWorker sideChannelThread;

   public NotificationHelper(Context context) {
      this.context = context;
      // "notification" is the Context.NOTIFICATION_SERVICE name.
      this.notificationManager = (NotificationManager) context.getSystemService("notification");
   }

   public final void postNotification(int id, Notification notification) {
      BaseBundle extras = notification.extras;
      if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
         NotifyTask task = new NotifyTask(this.context.getPackageName(), id, notification);
         // Holding the lock means concurrent posts create at most one worker. That worker is built
         // from the application context rather than the caller's context.
         synchronized (sideChannelLock) {
            if (sideChannelThread == null) {
               sideChannelThread = new SideChannelWorker(this.context.getApplicationContext());
            }

            sideChannelThread.handler.obtainMessage(0, task).sendToTarget();
         }
         // A notification with this id that was already posted through the system manager is
         // cancelled, which leaves only the side-channel copy.
         this.notificationManager.cancel(null, id);
         return;
      }

      this.notificationManager.notify(null, id, notification);
   }

   static {
      enabledPackages = new HashSet<>();
      sideChannelLock = new Object();
   }
}
