package co.quarira.mobilemanagebac

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.BaseViewModelCompose
import app.base.UiEvent
import app.injection.AppComponent
import app.injection.ViewModelFactory
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * A user of the school behind [SchoolServer], signed in as [role] unless [signedIn] is false. The server
 * answers from [answers]: "METHOD path?query", "METHOD path", "path?query" or "path" -> a JSON body or a
 * whole MockResponse; anything else gets 404. It keeps every request in [requests] and the chat socket
 * at /websocket: frames the app sends are kept in [frames], [onFrame] may answer them.
 */
class SignedInSchool(
    val role: String = "student",
    answers: Map<String, Any> = emptyMap(),
    signedIn: Boolean = true,
) {
    val app = RuntimeEnvironment.getApplication() as App
    val component = app.generatedComponent() as AppComponent
    val prefs = app.mbSharedPreferences
    val answers = answers.toMutableMap()
    /**
     * The dispatcher runs on MockWebServer's own threads while the test reads these lists on its
     * thread, so both use copy-on-write lists.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val frames = CopyOnWriteArrayList<String>()
    var onFrame: (WebSocket, String) -> Unit = { _, _ -> }
    val server: MockWebServer = SchoolServer.start()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.path.orEmpty()
                // The chat socket is checked before the answers, so no answer can take over
                // /websocket. The upgrade hands the connection to [socket].
                if (path.substringBefore('?') == "/websocket") return MockResponse().withWebSocketUpgrade(socket)
                val plain = path.substringBefore('?')
                // Inside init, the bare name `answers` would be the constructor's map. Naming the
                // property reads the mutable copy on each request, so answers a test adds after
                // construction are served.
                val answer = this@SignedInSchool.answers.let {
                    // The most specific key wins. "GET /a?x=1" is tried before "GET /a", then
                    // "/a?x=1", then "/a".
                    it["${request.method} $path"] ?: it["${request.method} $plain"] ?: it[path] ?: it[plain]
                }
                return when (answer) {
                    is MockResponse -> answer
                    is String -> MockResponse().setHeader("Content-Type", "application/json").setBody(answer)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The host is set even when signed out, so every request the app makes reaches this
        // server.
        prefs.putString("shareHost", SchoolServer.host(server))
        if (signedIn) {
            prefs.putBoolean("user_logged_in", true)
            prefs.putString("USER_ROLE", role)
            prefs.putString("shareToken", "token-31")
            prefs.putInt("user_id", 31)
            // A user who has signed in before: notifications were asked about and the onboarding was seen.
            prefs.putBoolean("KEY_PERMISSION_NOTIFICATIONS_ASKED", true)
            prefs.putBoolean("KEY_PERMISSION_NOTIFICATIONS", true)
        }
    }

    /**
     * This is initialised after the init block. Dispatch reads it only when a /websocket request
     * arrives, after construction has finished.
     */
    private val socket = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            frames += text
            onFrame(webSocket, text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) = Unit
    }

    fun shutdown() = server.shutdown()

    /** The requests sent by [method] to [path] (without its query). */
    fun sent(method: String, path: String) =
        requests.filter { it.method == method && it.path.orEmpty().substringBefore('?') == path }

    /** Everything [viewModel] sends from now on. */
    fun events(viewModel: BaseViewModelCompose<*>): List<UiEvent> =
        mutableListOf<UiEvent>().also { events -> viewModel.scope.launch { viewModel.events.collect { events += it } } }

    inline fun <reified T : ViewModel> viewModel(vararg arguments: Pair<String, Any?>): T {
        // The arguments reach the view model through its SavedStateHandle, as navigation arguments
        // would.
        val factory = ViewModelFactory(component, null, SavedStateHandle(mapOf(*arguments)))
        // This throws if the factory has no entry for [T].
        return factory.hiltViewModelMap[T::class.java]!!.get() as T
    }

    /** Runs the main looper and its clock until [done] holds, for at most ten seconds. */
    fun awaitUntil(done: () -> Boolean) = awaitMain(done) { "requests: ${requests.map { "${it.method} ${it.path}" }}, frames: $frames" }

    companion object {
        /** Runs the main looper and its clock (the app's delays and Compose's frames) until [done] holds. */
        fun awaitMain(done: () -> Boolean, seen: () -> String = { "" }) {
            // The limit is wall-clock time. The looper's clock advances 20 ms per pass, so an app
            // delay of 1 s takes about 50 passes.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                // idleFor runs the due tasks and moves the looper's virtual clock, which fires the
                // app's delays without waiting for them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return
                if (System.currentTimeMillis() > end) fail("timed out; ${seen()}")
                // Network replies come on real threads, so real time must pass between passes.
                Thread.sleep(10)
            }
        }
    }
}
