package co.quarira.mobilemanagebac.chat

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.SchoolServer
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user of a school whose server answers calls by path, with or without its query ([answers]), and keeps the
 * chat socket at /websocket: frames the app sends are kept in [frames], [onFrame] may answer them.
 */
class ChatSchool {
    val app = RuntimeEnvironment.getApplication() as App
    val component = app.generatedComponent() as AppComponent
    val prefs = component.contextProvider.get()
    val server: MockWebServer = SchoolServer.start()
    val answers = mutableMapOf<String, String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val frames = CopyOnWriteArrayList<String>()
    var onFrame: (WebSocket, String) -> Unit = { _, _ -> }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.path!!.substringBefore('?')
                if (path == "/websocket") return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        frames += text
                        onFrame(webSocket, text)
                    }

                    override fun onOpen(webSocket: WebSocket, response: Response) = Unit
                })
                return (answers[request.path!!] ?: answers[path])?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        prefs.putString("shareHost", SchoolServer.host(server))
        prefs.putString("shareToken", "token-31")
        prefs.putBoolean("user_logged_in", true)
        prefs.putInt("user_id", 31)
    }

    fun shutdown() = server.shutdown()

    /** Sends [text] to the app after a short while, as a real server's answer would come. */
    fun answerLater(socket: WebSocket, text: String) = Thread {
        Thread.sleep(300)
        socket.send(text)
    }.start()

    /** Runs the main looper until [done] holds, for up to ten seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out; requests ${requests.map { "${it.method} ${it.path}" }}, frames $frames",
                System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        fun roomFrame(roomId: Int, message: String) =
            """{"identifier":"{\"channel\":\"Chat::RoomChannel\",\"id\":$roomId}","message":$message}"""
    }
}
