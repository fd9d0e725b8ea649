package app.ui2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper(val context: Context) {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Cancels the untagged notification with this id.
     */
    fun cancelNotification(id: Int) {
        notificationManager.cancel(null, id)
    }

    fun notifyCompat(id: Int, notification: Notification) {
        val notificationManagerCompat = v3.s_2(context)
        val extras = notification.extras

        // Notifications flagged for the side channel are queued to the side-channel service
        // instead of being posted directly.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = v3.s_2.b_2(context.packageName, id, null, notification)
            // The service handle is created lazily, once, under a shared lock, from the
            // application context so no activity is held.
            synchronized(v3.s_2.e) {
                if (v3.s_2.f == null) {
                    v3.s_2.f = v3.s_2.d_2(context.applicationContext)
                }
                v3.s_2.f.c.obtainMessage(0, task).sendToTarget()
            }

            // Remove the notification from the notification manager as it is being handled by the side-channel service.
            notificationManagerCompat.a.cancel(null, id)
        } else {
            // Posts untagged, so a later post with the same id replaces this one.
            notificationManagerCompat.a.notify(null, id, notification)
        }
    }

    companion object {

        /**
         * Shared counter for handing out notification ids.
         */
        val idCounter = AtomicInteger(0)
    }
}
