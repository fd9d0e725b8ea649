/*
 * Runs the chat room screen end to end against a fake school that answers REST paths for the room
 * and its message pages, while an onFrame hook answers the chat socket's frames as a server would.
 * The main test opens a room, checks message order by on-screen position read from Compose
 * semantics, sends a message over the socket, then stops and restarts the activity and checks that
 * only newer messages are fetched and none appear twice. The second test drives the attachment
 * visibility effect directly in a coroutine.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.chat.ui.AttachmentVisibilityEffect
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatFragmentTest {

    /**
     * Message answers are keyed on this path plus an exact query string, so a fetch with any other
     * parameters finds no answer.
     */
    private val messages = "/api/mobile/chat/rooms/7/messages"
    private val school = SignedInSchool(
        answers = mapOf(
            // The session the app renews as it starts for a user who signed in before.
            "POST /sessions.json" to """{"status":302,"share_auth_token":"token-31","api_role":"student"}""",
            "/api/mobile/chat/rooms/7" to """{"id":7,"title":"Biology HL","room_type":"multi_user","owner_type":"IbClass",""" +
                """"status":"active","members":[{"id":31,"full_name":"Ann Lee"},{"id":40,"full_name":"Mr Chen"}]}""",
            "$messages?message_id=2&prev_limit=50&next_limit=50&include=true" to page(
                message(1, 40, "Read chapter 4"), message(2, 40, "Quiz on Friday"), message(3, 31, "Thanks"),
            ),
            // What the school holds after each message, as the fetch on return asks for it.
            "$messages?message_id=1&prev_limit=0&next_limit=50&include=false" to page(
                message(2, 40, "Quiz on Friday"), message(3, 31, "Thanks"), message(4, 31, "See you there"), message(5, 40, "Bring lunch"),
            ),
            "$messages?message_id=4&prev_limit=0&next_limit=50&include=false" to page(message(5, 40, "Bring lunch")),
        )
    )

    @After
    fun stop() = school.shutdown()

    /**
     * The minute in created_at comes from the id, so id 1 gives 09:01 and id 5 gives 09:05, making
     * times rise with ids.
     */
    private fun message(id: Int, authorId: Int, body: String) =
        """{"id":$id,"room_id":7,"kind":"text","body":"$body","created_at":"2026-12-10T09:0$id:00.000+00:00",""" +
            """"author":{"id":$authorId,"full_name":"Author $authorId"}}"""

    /**
     * Wraps message JSON items into one page object.
     */
    private fun page(vararg items: String) = """{"items":[${items.joinToString(",")}]}"""

    /**
     * Frames for room 7's channel; the identifier is itself a JSON string holding the channel name
     * and room id, hence the escaped quotes.
     */
    private fun roomFrame(message: String) =
        """{"identifier":"{\"channel\":\"Chat::RoomChannel\",\"id\":7}","message":$message}"""

    /** Sends [text] to the app after a short while, as a real server's answer would come. */
    private fun answerLater(socket: WebSocket, text: String) = Thread {
        // Running on its own thread keeps the socket callback that asked for the answer from
        // blocking for the delay.
        Thread.sleep(300)
        socket.send(text)
    }.start()

    /** The texts of [among] that the screen shows, top to bottom as a user reads them. */
    private fun shownTopToBottom(activity: Activity, among: List<String>): List<String> {
        // Idles first so pending composition and layout finish before bounds are read.
        Screen.idle()
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Only Compose roots carry semantics; each node contributes its texts with its top edge,
        // and sorting by that edge gives the order a user reads.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node.boundsInRoot.top } }
            .filter { it.first in among }.sortedBy { it.second }.map { it.first }
    }

    @Test
    fun aSignedInUserOpensARoomReadsItInOrderSendsAMessageAndReturnsWithoutRepeats() {
        // Called for each frame the app sends: a subscribe to room 7 gets room-info naming 2 as
        // the last read message, and a create_message gets message-created echoing its action_id
        // with message 4.
        school.onFrame = { socket, frame ->
            val data = JsonParser.parseString(frame).asJsonObject["data"]?.asString.orEmpty()
            if (frame.contains("\"command\":\"subscribe\"") && frame.contains("\\\"id\\\":7"))
                answerLater(socket, roomFrame("""{"event":"room-info","room":{"id":7,"last_read_message_id":2}}"""))
            if (data.contains("create_message")) {
                // The reply reuses the action_id from the sent frame's data, so it pairs with the
                // send the app is waiting on.
                val actionId = JsonParser.parseString(data).asJsonObject["action_id"].asString
                answerLater(socket, roomFrame("""{"event":"message-created","action_id":"$actionId","message":${message(4, 31, "See you there")}}"""))
            }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The app opened signed in connects the chat socket by itself.
        school.awaitUntil { school.frames.any { it.contains("Chat::StateChannel") } }

        activity.navController!!.navigate(R.id.ChatFragment, bundleOf("KEY_CHAT_ROOM_ID" to "7"))
        // The page keyed on message_id=2 with 50 either side is the one expected on opening; its
        // three messages must show oldest first.
        school.awaitUntil { "Thanks" in Screen.texts(activity) }
        Screen.draw(activity)
        val all = listOf("Read chapter 4", "Quiz on Friday", "Thanks", "See you there", "Bring lunch")
        assertEquals(all.take(3), shownTopToBottom(activity, all))

        Screen.type(activity, "", "See you there")
        Screen.click(activity, "Send")
        school.awaitUntil { "See you there" in Screen.texts(activity) }
        // The message from the socket reply joins the end, after the three already shown.
        assertEquals(all.take(4), shownTopToBottom(activity, all))
        // single() also fails if the send went out more than once.
        val sent = JsonParser.parseString(school.frames.single { it.contains("create_message") }).asJsonObject
        // The send targets room 7's channel.
        assertEquals("""{"channel":"Chat::RoomChannel","id":7}""", sent["identifier"].asString)

        // The user leaves the app and comes back to the room.
        controller.pause().stop()
        // Restarting brings the room back to the screen, and the app fetches what follows the
        // messages it already holds.
        controller.restart().start().resume()
        school.awaitUntil { "Bring lunch" in Screen.texts(activity) }
        Screen.draw(activity)
        // The page at message_id=1 overlaps what was already shown, and a repeated message would
        // appear twice in this list and fail the check.
        assertEquals(all, shownTopToBottom(activity, all))
        // The fetch on return starts after message 4, the newest one the user had, asking for none
        // before it.
        assertTrue(school.requests.any { it.path == "$messages?message_id=4&prev_limit=0&next_limit=50&include=false" })
    }

    @Test
    fun anAttachmentThatStartsToShowKeepsShowing() = runBlocking {
        // The target is true while the current state is still false, which is an attachment that
        // has just started to show.
        val shown = MutableTransitionState(false).apply { targetState = true }
        val effect = launch { AttachmentVisibilityEffect(shown)(this) }
        // yield lets the effect run once before it is cancelled.
        yield()
        effect.cancel()

        // The target is still true after the effect ran and was cancelled.
        assertTrue(shown.targetState)
    }
}
