package co.quarira.mobilemanagebac.quickadd

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.robolectric.RuntimeEnvironment
import app.base.BaseViewModelCompose
import app.base.UiEvent
import app.injection.AppComponent
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.SchoolServer
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The started app signed in as [role] against a school server answering [responses]: "METHOD path" or
 * path -> JSON body or a whole MockResponse; any other request gets 404. View models come from the
 * app's own view-model factory.
 */
class QuickAddTestApp(role: String, responses: Map<String, Any>) {
    val app = RuntimeEnvironment.getApplication() as App
    val server: MockWebServer = SchoolServer.start().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                when (val response = responses["${request.method} ${request.path}"] ?: responses[request.path]) {
                    is MockResponse -> response
                    is String -> MockResponse().setBody(response)
                    else -> MockResponse().setResponseCode(404)
                }
        }
    }

    init {
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
        app.mbSharedPreferences.putString("USER_ROLE", role)
    }

    inline fun <reified T : ViewModel> viewModel(vararg args: Pair<String, Any?>): T {
        val factory = ViewModelFactory(app.generatedComponent() as AppComponent, null, SavedStateHandle(mapOf(*args)))
        return factory.hiltViewModelMap[T::class.java]!!.get() as T
    }

    /** Everything the view model sends from now on. */
    fun events(viewModel: BaseViewModelCompose<*>): List<UiEvent> =
        mutableListOf<UiEvent>().also { events -> viewModel.scope.launch { viewModel.events.collect { events += it } } }

    /** Runs the main looper (its clock too, for the app's delays) until [done] holds, as the app's coroutines and requests finish. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** The requests the server got, in order, once the app stopped sending. */
    fun requests(): List<RecordedRequest> = generateSequence { server.takeRequest(200, java.util.concurrent.TimeUnit.MILLISECONDS) }.toList()
}
