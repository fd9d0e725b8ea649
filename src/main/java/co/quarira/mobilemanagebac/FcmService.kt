/*
 * Turns incoming Firebase messages into notifications, but only when a user is logged in. Each
 * message gets the next id from a counter kept in secure prefs. A chat push (with a room id and a
 * URL) is handed to PushReceiveBlock. Any other message with a body becomes a notification in the
 * "Notifications" group that opens MainActivity, carrying an optional deep link and payload. A
 * matching payload broadcast is sent inside the app. A new token is stored together with a flag
 * saying it still needs to be sent.
 */
package co.quarira.mobilemanagebac

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.text.Html
import android.text.Spanned
import app.chatactions.ChatNotificationsManager
import app.chatactions.PushReceiveBlock
import app.injection.ComponentMessagingService
import app.ui2.NotificationHelper
import co.quarira.mobilemanagebac.chat.data.entity.ChatPush
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import secure.prefs.SecurePrefs
import java.lang.reflect.Type
import java.util.HashMap
import javax.inject.Inject

class FcmService : ComponentMessagingService() {

	@Inject
	lateinit var mbSharedPreferences: SecurePrefs

	@Inject
	lateinit var chatNotificationsManager: ChatNotificationsManager

	@Inject
	lateinit var notificationManager: NotificationHelper


	override fun onMessageReceived(message: RemoteMessage) {
		val isLogged = mbSharedPreferences.getBoolean("user_logged_in", false)
		Timber.d("message received ${message.data}. user logged in $isLogged")
		if (!isLogged) return
		// The counter defaults to 1, so the first message gets id 2, and each later message adds
		// one. Distinct ids keep notifications from replacing each other; the summary uses id 0.
		var notificationId = mbSharedPreferences.getInt("last_notification_id", 1)
		notificationId++
		mbSharedPreferences.putInt("last_notification_id", notificationId)

		try {
			// If JSON parsing fails or the room id or URL is missing, the exception is logged and
			// the message falls through to the generic notification below.
			if (message.data.containsKey("pinpoint.jsonBody")) {
				val body = message.data["pinpoint.notification.body"] ?: ""
				val chatPush = Gson().fromJson(message.data["pinpoint.jsonBody"], ChatPush::class.java) as ChatPush
				if (chatPush.chatRoomId !== null && chatPush.chatRoomUrl !== null) {
					PushReceiveBlock(chatNotificationsManager, chatPush, body)()
					return
				}
			}
		} catch (ex: Exception) {
			Timber.e(ex)
		}

		if (message.data["pinpoint.notification.body"] == null) return
		val channelId = "Notifications"
		val name = "Notifications"
		val importance = 3
		val mChannel = NotificationChannel(channelId, name, importance)
		mChannel.description = ""


		notificationManager.run {
			notificationManager.createNotificationChannel(mChannel)
		}

		val title: String? = message.data["pinpoint.notification.title"]
		val message2: String? = message.data["pinpoint.notification.body"]
		// The body is rendered as HTML in legacy mode; a missing body becomes empty text.
		val spanned: Spanned = Html.fromHtml(message2 ?: "", 0)
		val deeplink: String =
			if (message?.data?.containsKey("pinpoint.deeplink") == true) message.data["pinpoint.deeplink"]
				?: "" else ""
		val res: String? = message.data["data"]
		Timber.d("Data is ${message.data["data"]}")
		var i = Intent(this, MainActivity::class.java)
		// If MainActivity is already on top, it is reused and receives this intent through
		// onNewIntent instead of being recreated.
		i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
		var intent: Intent? = null
		if (!deeplink.isNullOrEmpty()) {
			Timber.d("Put new url $deeplink")
			// The deep link is also used as the action because PendingIntent matching ignores
			// extras. Different links therefore give different pending intents, even though the
			// request code is always 0.
			i.action = deeplink
			i.removeExtra("notification_url")
			i.putExtra("notification_url", deeplink)
			if (res != null) {
				// The "data" JSON goes into both the activity intent and the broadcast. If it does
				// not parse, neither gets a payload, intent stays null and no broadcast is sent.
				val myType: Type =
					object : TypeToken<HashMap<String, Any>>() {}.type
				try {
					val data: HashMap<String, Any> = Gson().fromJson<HashMap<String, Any>>(res, myType)
					i.putExtra("notification_payload", data)
					intent = Intent("notification_payload_event")
					intent.putExtra("notification_payload", data)
				} catch (e: Exception) {
				}
			}
		}

		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent; FLAG_IMMUTABLE is
		// required on recent Android versions.
		val pIntent: PendingIntent = PendingIntent.getActivity(
			this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
		for (key in message.data.keys) {
			Timber.d("Key $key")
		}

		val notificationBuilder = NotificationCompat.Builder(this, "Notifications").apply {
			setSmallIcon(R.drawable.ic_eq)
			color = ContextCompat.getColor(this@FcmService, R.color.colorAccent)
			setContentTitle(title)
			setContentText(spanned)
			priority = 0
			setContentIntent(pIntent)
			setAutoCancel(true)
			setGroup("Notifications")
			setStyle(NotificationCompat.BigTextStyle().bigText(spanned))
		}

		// Group summary for the "Notifications" group
		val summaryBuilder = NotificationCompat.Builder(this, "Notifications").apply {
			setSmallIcon(R.drawable.ic_eq)
			color = ContextCompat.getColor(this@FcmService, R.color.colorAccent)
			setStyle(NotificationCompat.InboxStyle())
			setGroup("Notifications")
			setGroupSummary(true)
			setAutoCancel(true)
			// Only the child notifications make sound or vibrate; the summary stays silent.
			setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
		}

		val notification = notificationBuilder.build()
		val summaryNotification = summaryBuilder.build()

		// Setting the package limits the payload broadcast to receivers in this app.
		intent?.`package` = applicationContext.packageName
		intent?.let { sendBroadcast(it) }

		// Show the notification
		notificationManager.notifyCompat(notificationId, notification)
		// The summary always uses id 0, so it is updated in place rather than posted again.
		notificationManager.notifyCompat(0, summaryNotification)
	}


	override fun onNewToken(token: String) {
		mbSharedPreferences.putString("fcm_token", token)
		// The flag marks the stored token as not yet sent, so other code can send it later.
		mbSharedPreferences.putBoolean("fcm_token_need_to_update", true)
	}
}
