package co.quarira.mobilemanagebac.discussion

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.injection.AppComponent
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.SchoolServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * A signed-in user of the school behind [SchoolServer]: the server answers each request from
 * [routes] (method and path without query -> JSON), anything else with 404, and keeps every request
 * it saw in [requests]. View models come from the app's own view-model factory.
 */
class SignedInSchool(role: String, private val routes: Map<String, String>) {
    val server = SchoolServer.start()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val app = (RuntimeEnvironment.getApplication() as App)

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = routes["${request.method} ${request.requestUrl!!.encodedPath}"]
                return if (body == null) MockResponse().setResponseCode(404)
                else MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
        app.mbSharedPreferences.putBoolean("user_logged_in", true)
        app.mbSharedPreferences.putString("USER_ROLE", role)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(type: Class<T>, vararg arguments: Pair<String, Any?>): T {
        val factory = ViewModelFactory(app.generatedComponent() as AppComponent, null, SavedStateHandle(mapOf(*arguments)))
        return ((factory.hiltViewModelMap as Map<Any, Provider<*>>)[type]!!.get()) as T
    }

    fun sent(method: String, path: String) = requests.filter { it.method == method && it.requestUrl!!.encodedPath == path }

    /** Runs the main looper (and its delays) until [done] holds, for at most ten seconds. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("condition not reached; requests: ${requests.map { it.path }}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
