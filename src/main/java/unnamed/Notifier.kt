package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Posts a notification for a hooked process; tapping it opens [uriText] when one is given.
 */
object Notifier {
    private const val CHANNEL = "nexus"

    fun show(context: Context, title: String, content: String, uriText: String?) {
        // Without a NotificationManager nothing is posted.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Creating a channel that already exists changes nothing, so calling this on every show is
        // harmless.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Nexus", NotificationManager.IMPORTANCE_DEFAULT))
        val builder = android.app.Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
        if (uriText != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriText))
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
        // The id comes from the text, so a repeat of the same title and content replaces the
        // earlier notification instead of adding one.
        manager.notify((title + content).hashCode(), builder.build())
    }
}
