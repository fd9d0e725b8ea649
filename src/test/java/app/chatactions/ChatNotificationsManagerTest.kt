/*
 * Tests the chat notifications manager by feeding it ChatPushDb records and reading what the
 * system NotificationManager shows under Robolectric. Each chat's notification is posted under its
 * room id, and the tests also expect a notification with id 50 that carries the count sub text.
 * The tests check that messages stack in one MessagingStyle notification, that clearing a chat
 * removes only that chat's notification, and that each notification's tap intent keeps its own
 * chat id.
 */
package app.chatactions

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import chat.db.ChatPushDb
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ChatNotificationsManagerTest {

    private val school = SignedInSchool()
    private val manager = school.component.chatNotificationsManagerProvider.get()
    private val notifications = school.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun stop() = school.shutdown()

    /**
     * Only the push id, text, timestamp and room id change between calls. The other fields are
     * fixed, and the room name is built from the room id.
     */
    private fun push(pushId: Long, roomId: Int, text: String, at: Long) =
        ChatPushDb(pushId, text, "", at, "AL", "Room $roomId", roomId, "31", "Ann Lee", "")

    /**
     * Returns null when no active notification has that id, so the result can be used in both
     * presence and absence checks.
     */
    private fun posted(id: Int): Notification? = notifications.activeNotifications.firstOrNull { it.id == id }?.notification

    /**
     * Both !! fail the test if the notification is missing or has no MessagingStyle.
     */
    private fun messagesOf(id: Int) =
        NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted(id)!!)!!.messages.map { it.text.toString() }

    @Test
    fun aSecondPushForAChatStacksBothMessagesInThatChatsNotification() = runBlocking {
        manager.pushMessageNotification(push(9001, 7, "Are you coming?", 1_000))
        manager.pushMessageNotification(push(9002, 7, "Bus leaves at 8", 2_000))

        assertEquals(listOf("Are you coming?", "Bus leaves at 8"), messagesOf(7))
        assertEquals("Ann Lee", posted(7)!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        // Both pushes count towards the total, so two pushes give "2 new messages" in the
        // notification with id 50.
        assertEquals("2 new messages", posted(50)!!.extras.getCharSequence(NotificationCompat.EXTRA_SUB_TEXT).toString())
    }

    @Test
    fun openingAChatClearsItsNotificationAndKeepsTheOtherChatsAndTheSummary() = runBlocking {
        manager.pushMessageNotification(push(9001, 7, "Are you coming?", 1_000))
        manager.pushMessageNotification(push(9002, 8, "Lab report due", 2_000))

        manager.clearPushNotificationsForChat(7)

        assertNull(posted(7))
        // Sorting makes the check independent of the order in which the active notifications are
        // returned.
        assertEquals(listOf(8, 50), notifications.activeNotifications.map { it.id }.sorted())
    }

    @Test
    fun tappingTheOlderOfTwoChatsNotificationsOpensThatChat() = runBlocking {
        manager.pushMessageNotification(push(9001, 7, "Are you coming?", 1_000))
        manager.pushMessageNotification(push(9002, 8, "Lab report due", 2_000))

        // Chat 8 was posted later, so this checks that chat 7's tap intent still carries 7 and not
        // the newer chat's id.
        assertEquals(7, shadowOf(posted(7)!!.contentIntent).savedIntent.getIntExtra("chat_id", -1))
    }
}
