package app.ui2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper(val context: Context) {

    internal val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Cancels the untagged notification with this id.
     */
    fun cancelNotification(id: Int) {
        notificationManager.cancel(null, id)
    }

    fun createNotificationChannel(channel: NotificationChannel) {
        notificationManager.createNotificationChannel(channel)
    }

    fun getActiveNotifications(): Array<StatusBarNotification> = notificationManager.activeNotifications

    fun showNotification(id: Int, notification: Notification) {
        notifyCompat(id, notification)
    }

    fun notifyCompat(id: Int, notification: Notification) {
        // NotificationManagerCompat queues notifications flagged for the side channel to the
        // side-channel service and posts the rest untagged, so a later post with the same id
        // replaces this one.
        NotificationManagerCompat.from(context).notify(null, id, notification)
    }

    companion object {

        /**
         * Shared counter for handing out notification ids.
         */
        val idCounter = AtomicInteger(0)
    }
}
