/*
 * Handles Firebase Cloud Messaging callbacks: a new token is stored under "fcm_token" before a
 * fresh FCMModel's registerToken is called, and each message carrying a pinpoint body becomes a
 * grouped notification. Notification ids come from an AtomicInteger seeded lazily from the stored
 * "id" value and written back after each message, so numbering carries across restarts. A pinpoint
 * deep link goes on the MainActivity intent as both its action and an extra. Any "data" JSON
 * parsed into a map travels on that intent and on a broadcast limited to this package. Every
 * message also reposts a group summary under id 0.
 */
package co.quarira.mobilemanagebac.util.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.util.Memory

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class PushMessagesListener() : FirebaseMessagingService() {

    /**
     * Null until the first message in this service instance, then seeded from storage.
     */
    private var messageId: AtomicInteger? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Memory.putString(applicationContext, "fcm_token", token)
        val fcmModel = FCMModel()

        fcmModel.registerToken()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (messageId == null) {
            // With no stored value numbering starts at 1; a stored 5 gives this message id 5 and
            // stores 6.
            val lastId = Memory.getInt(applicationContext, "id", 1)
            messageId = AtomicInteger(lastId)
        }

        // getAndIncrement returns the pre-increment value and the stored value is the next unused
        // id, so after a restart the next message continues from it.
        val id = messageId!!.getAndIncrement()
        Memory.putInt(applicationContext, "id", id + 1)

        try {
            // Sendbird payloads are only parsed and logged; a JSONException is printed and
            // handling continues below.
            if (message.data.containsKey("sendbird")) {
                val messageData = JSONObject(message.data["sendbird"]!!)
                val channelData = messageData["channel"] as JSONObject

                val key = channelData["channel_url"] as String

                Timber.d("Message ${message.data["message"]}")

                Timber.d("Message json ${message.data}")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The id was already taken and persisted, so messages without a body still advance the
        // counter.
        if (message.data["pinpoint.notification.body"] == null) {
            return
        }

        // Channels are required from Android O to post to "Notifications"; creating one with an
        // existing id again on each message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("Notifications", "Notifications", importance).apply {
                description = ""
            }

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val title = message.data["pinpoint.notification.title"]
        val messageBody = Html.fromHtml(message.data["pinpoint.notification.body"] ?: "", 0)

        // Stays empty unless a deep link key is present, and an empty url skips all payload
        // handling below.
        var url: String? = ""

        if (message.data.containsKey("pinpoint.deeplink"))
            url = message.data["pinpoint.deeplink"]

        val payloadData = message.data["data"]

        Timber.d("Data is ${message.data["data"]}")

        val intent = Intent(this, MainActivity::class.java).apply {
            // Reuses a running MainActivity at the top of its task instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        var payloadIntent: Intent? = null
        if (!url.isNullOrEmpty()) {
            Timber.d("Put new url $url")
            // PendingIntent matching compares actions but not extras, so each distinct url gets
            // its own PendingIntent; with no url every notification shares one.
            intent.action = url
            intent.removeExtra("notification_url")
            intent.putExtra("notification_url", url)

            if (payloadData != null) {
                val type1 = object : TypeToken<HashMap<String, Any>>() {}.type
                try {
                    // Gson reads JSON numbers into an untyped map as Double, e.g. {"id":3} yields
                    // 3.0.
                    val payload = Gson().fromJson<Any>(payloadData, type1) as HashMap<String, Any>
                    intent.putExtra("notification_payload", payload as Serializable)

                    payloadIntent = Intent("notification_payload_event")
                    payloadIntent.putExtra("notification_payload", payload as Serializable)
                } catch (e: Exception) {
                    // a malformed payload is ignored; the notification is still shown
                }
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take
        // this intent's extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        message.data.keys.forEach {
            Timber.d("Key $it")
        }

        val builder = NotificationCompat.Builder(this, "Notifications")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setGroup("Notifications")
            .setStyle(
                NotificationCompat.BigTextStyle().apply {
                    bigText(messageBody)
                }
            )

        val notification: Notification = builder.build()

        val detailsNotification = NotificationCompat.Builder(this, "Notifications")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(NotificationCompat.InboxStyle())
            .setGroup("Notifications")
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .build()

        if (payloadIntent != null) {
            // Setting the package keeps the broadcast inside this app.
            payloadIntent.`package` = applicationContext.packageName
            sendBroadcast(payloadIntent)
        }

        with(NotificationManagerCompat.from(this)) {
            notify(id, notification)
            // GROUP_ALERT_CHILDREN on the summary means only the child notification makes sound.
            notify(0, detailsNotification)
        }
    }
}
