/*
 * Tests ChatViewModel for room 7 against answers from the signed-in school server and a socket
 * frame handler. Before each test, the room and its message page are answered. A subscribe frame
 * for room 7 is answered with room-info giving the last read message as 2, and the chat manager is
 * started so the socket is already connected. The tests check the title and the page loaded around
 * message 2. They check that a sent text goes out as a create_message frame and is shown once
 * echoed with its action id. They also check that another member's message without an action id is
 * added.
 */
package co.quarira.mobilemanagebac.chat.chat.viewModel

import androidx.lifecycle.SavedStateHandle
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.quickadd.StringUiData
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.atomic.AtomicReference

@RunWith(AppTestRunner::class)
class ChatViewModelTest {

    private val school = SignedInSchool()

    /**
     * The id is also the seconds digit of created_at, so ids must stay between 0 and 9. For
     * example, id 4 gives ":04.000". With an actionId, the message is wrapped in a message-created
     * event, the way an echo of the app's own send arrives.
     */
    private fun message(id: Int, authorId: Int, body: String, actionId: String? = null): String {
        val message = """{"id":$id,"room_id":7,"kind":"text","body":"$body","created_at":"2026-12-10T09:00:0$id.000+00:00",""" +
            """"author":{"id":$authorId,"full_name":"Author $authorId"}}"""
        return if (actionId == null) message else """{"event":"message-created","action_id":"$actionId","message":$message}"""
    }

    @Before
    fun openBiologyChat() {
        school.answers["/api/mobile/chat/rooms/7"] =
            """{"id":7,"title":"Biology HL","room_type":"multi_user","owner_type":"IbClass","status":"active",""" +
            """"members":[{"id":31,"full_name":"Ann Lee"},{"id":40,"full_name":"Mr Chen"}]}"""
        school.answers["/api/mobile/chat/rooms/7/messages"] =
            """{"items":[${message(1, 40, "Read chapter 4")},${message(2, 40, "Quiz on Friday")},${message(3, 31, "Thanks")}]}"""
        // The subscribe frame carries the identifier as an encoded JSON string, so the room id
        // appears with escaped quotes. The pattern matches the literal \"id\":7.
        school.onFrame = { socket, frame ->
            if (frame.contains("subscribe") && frame.contains("\\\"id\\\":7"))
                answerLater(socket, roomFrame(7, """{"event":"room-info","room":{"id":7,"last_read_message_id":2}}"""))
        }
        // init runs before any view model is built, so the socket and its subscribe handling are
        // ready.
        runBlocking { school.component.chatManagerProvider.get().init() }
    }

    @After
    fun stop() = school.shutdown()

    /**
     * The identifier is itself JSON encoded as a string, matching what the app sends in its own
     * frames.
     */
    private fun roomFrame(roomId: Int, message: String) =
        """{"identifier":"{\"channel\":\"Chat::RoomChannel\",\"id\":$roomId}","message":$message}"""

    /** Sends [text] to the app after a short while, as a real server's answer would come. */
    private fun answerLater(socket: WebSocket, text: String) = Thread {
        Thread.sleep(300)
        socket.send(text)
    }.start()

    private fun chatViewModel(): ChatViewModel {
        // The room id is given as the string "7" under KEY_CHAT_ROOM_ID.
        val factory = ViewModelFactory(school.component, null, SavedStateHandle(mapOf("KEY_CHAT_ROOM_ID" to "7")))
        return (factory.hiltViewModelMap[ChatViewModel::class.java]!!.get() as ChatViewModel).apply { loadData() }
    }

    @Test
    fun openingAChatShowsItsTitleAndTheMessagesAroundTheLastReadOne() {
        val chat = chatViewModel()

        school.awaitUntil { chat.messagesState.value != null }

        assertEquals(StringUiData.Value("Biology HL"), chat.getUiStateValue().title)
        assertEquals(listOf("Read chapter 4", "Quiz on Friday", "Thanks"), chat.messagesState.value!!.map { it.text })
        val page = school.requests.single { it.path!!.startsWith("/api/mobile/chat/rooms/7/messages") }
        // The page is anchored on message 2, with up to 50 messages before and 50 after, and
        // include=true.
        assertEquals("/api/mobile/chat/rooms/7/messages?message_id=2&prev_limit=50&next_limit=50&include=true", page.path)
    }

    @Test
    fun aSentMessageGoesOutOverTheSocketAndIsShownLastOnceTheServerEchoesIt() {
        val chat = chatViewModel()
        school.awaitUntil { chat.messagesState.value != null }
        school.onFrame = { socket, frame ->
            val data = JsonParser.parseString(frame).asJsonObject["data"].asString
            if (data.contains("create_message")) {
                // The echo carries back the app's own action_id, as the server's confirmation of
                // that send.
                val actionId = JsonParser.parseString(data).asJsonObject["action_id"].asString
                answerLater(socket, roomFrame(7, message(4, 31, "See you there", actionId)))
            }
        }

        chat.setState(chat.getUiStateValue().copy(message = "See you there"))
        chat.onTextSendClick()

        school.awaitUntil { chat.messagesState.value!!.size == 4 }
        assertEquals("See you there", chat.messagesState.value!!.last().text)
        val sent = JsonParser.parseString(school.frames.last { it.contains("create_message") }).asJsonObject
        assertEquals("""{"channel":"Chat::RoomChannel","id":7}""", sent["identifier"].asString)
        val body = JsonParser.parseString(sent["data"].asString).asJsonObject["message"].asJsonObject
        assertEquals("text" to "See you there", body["kind"].asString to body["body"].asString)
        // The input text is empty again once the message has been sent.
        assertEquals("", chat.getUiStateValue().message)
    }

    @Test
    fun aMessageAnotherMemberSendsIsShownThoughItCarriesNoActionId() {
        // The frame handler runs on the server's thread and the test reads the socket on its own
        // thread, hence the AtomicReference.
        val serverSide = AtomicReference<WebSocket>()
        // The original handler is kept and called, so the room-info reply still arrives.
        val answerRoomInfo = school.onFrame
        school.onFrame = { socket, frame -> serverSide.set(socket); answerRoomInfo(socket, frame) }
        val chat = chatViewModel()
        school.awaitUntil { chat.messagesState.value != null }

        // The event comes from author 40, not the user, and has no action_id, so it cannot match
        // anything the app sent.
        serverSide.get().send(roomFrame(7, """{"event":"message-created","message":${message(4, 40, "Bring your lab coat")}}"""))

        school.awaitUntil { chat.messagesState.value!!.size == 4 }
        assertEquals("Bring your lab coat", chat.messagesState.value!!.last().text)
    }
}
