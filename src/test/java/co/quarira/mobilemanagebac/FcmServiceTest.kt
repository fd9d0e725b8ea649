/*
 * Feeds RemoteMessage data maps to a freshly created FcmService and checks the notifications,
 * stored pushes and server requests that follow. A chat push with a room link makes the service
 * fetch the room. It then posts a messaging notification under the room id and stores the push in
 * the chat push table. Other pushes, and chat pushes without a link or body, are shown as a plain
 * notification under id 2, which opens MainActivity with the deeplink. Nothing is shown while
 * signed out, and a push for the chat that is open is neither shown nor stored.
 */
package co.quarira.mobilemanagebac

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FcmServiceTest {

    private val school = SignedInSchool()
    private val notifications = school.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val pushDao = school.component.dataBaseProvider.get().getChatPushDao()

    @After
    fun stopServer() = school.shutdown()

    private fun receive(vararg data: Pair<String, String>) {
        // A new service is built for each message. create() runs onCreate before the message is
        // handled.
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("school@fcm").setData(mapOf(*data)).build())
    }

    /**
     * The sender field is a JSON object encoded as a string inside the body, hence the escaped
     * quotes.
     */
    private fun chatPush(roomId: Int, pushId: Long) =
        """{"chat_room_id":"$roomId","chat_room_url":"/chat/$roomId","chat_room_name":"Biology HL",""" +
            """"push_id":"$pushId","created_at":"1700000000000",""" +
            """"sender":"{\"id\":\"31\",\"name\":\"Ann Lee\",\"photo_url\":\"\"}"}"""

    private fun posted(id: Int): Notification? = notifications.activeNotifications.firstOrNull { it.id == id }?.notification

    @Test
    fun aChatPushShowsTheChatsNotificationTitledByTheRoomAndStoresThePush() {
        // This answers the room lookup the service makes. The conversation title and stored room
        // type come from here.
        school.answers["/api/mobile/chat/rooms/7"] = """{"id":7,"title":"Biology HL","room_type":"multi_user"}"""

        receive("pinpoint.jsonBody" to chatPush(roomId = 7, pushId = 9001), "pinpoint.notification.body" to "See you at **noon**")

        // Handling finishes on another thread, so the test waits until the push row exists.
        // runBlocking is there because the DAO call suspends.
        school.awaitUntil { runBlocking { pushDao.getAllRequests() }.isNotEmpty() }
        assertEquals(listOf("/api/mobile/chat/rooms/7"), school.requests.map { it.path })
        val chat = posted(7)!!
        assertEquals("Biology HL", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(chat)!!.conversationTitle)
        assertEquals(7, shadowOf(chat.contentIntent).savedIntent.getIntExtra("chat_id", -1))
        val stored = runBlocking { pushDao.getAllRequests() }.single()
        // The markdown markers are removed, so "**noon**" is stored as "noon". The room type comes
        // from the room lookup, and the initials match the first letters of the two words in the
        // sender's name.
        assertEquals(listOf(9001L, 7, "multi_user", "See you at noon", "Ann Lee", "AL"),
            listOf(stored.pushId, stored.chatRoomId, stored.customType, stored.message, stored.senderName, stored.senderInitials))
    }

    @Test
    fun aSchoolPushShowsItsTitleAndBodyAndOpensItsDeeplink() {
        receive(
            "pinpoint.notification.title" to "New grade",
            "pinpoint.notification.body" to "Essay <b>marked</b>",
            "pinpoint.deeplink" to "https://school/tasks/5",
            "data" to """{"task_id":5}""",
        )

        val shown = posted(2)!!
        assertEquals("New grade", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Essay marked", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("https://school/tasks/5", tap.getStringExtra("notification_url"))
    }

    @Test
    fun aChatPushWithoutItsRoomLinkIsShownAsASchoolPush() {
        // chat_room_id comes without chat_room_url, so no room is fetched and the push falls back
        // to a plain notification.
        receive("pinpoint.jsonBody" to """{"chat_room_id":"7"}""", "pinpoint.notification.title" to "Chat",
            "pinpoint.notification.body" to "New message")

        assertEquals("Chat", posted(2)!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(0, school.requests.size)
    }

    @Test
    fun aChatPushWithAnEmptyBodyIsShownAsASchoolPush() {
        receive("pinpoint.jsonBody" to "", "pinpoint.notification.title" to "Chat",
            "pinpoint.notification.body" to "New message")

        assertEquals("Chat", posted(2)!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(0, school.requests.size)
    }

    @Test
    fun nothingIsShownOrStoredWhileSignedOut() {
        school.prefs.putBoolean("user_logged_in", false)

        receive("pinpoint.jsonBody" to chatPush(roomId = 7, pushId = 1), "pinpoint.notification.title" to "Hi",
            "pinpoint.notification.body" to "Hello")
        // There is nothing to wait for when nothing should happen, so a short sleep gives any
        // background work time to show up.
        Thread.sleep(300)

        assertEquals(0, notifications.activeNotifications.size)
        assertEquals(0, runBlocking { pushDao.getAllRequests() }.size)
        assertEquals(0, school.requests.size)
    }

    @Test
    fun aPushForTheChatOnScreenIsNeitherShownNorStored() {
        // Setting currentChatId to 7 marks chat 7 as the one on screen.
        school.component.websocketChatManagerProvider.get().currentChatId = 7

        receive("pinpoint.jsonBody" to chatPush(roomId = 7, pushId = 1), "pinpoint.notification.body" to "Hello")
        Thread.sleep(500)

        assertEquals(0, notifications.activeNotifications.size)
        assertEquals(0, runBlocking { pushDao.getAllRequests() }.size)
    }
}
