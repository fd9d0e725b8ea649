package co.quarira.mobilemanagebac.calendar

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.SchoolServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A student signed in to a [SchoolServer]: the app's own component builds the view models, and the
 * server answers the paths given to [serve] (404 for any other).
 */
class SignedInSchool : ExternalResource() {
    lateinit var server: MockWebServer
    val requests = CopyOnWriteArrayList<String>()
    val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
    val today: LocalDate get() = LocalDate.now(zone)
    private val zone get() = AppComponent.getTimeZoneManagerProvider(component).get().getTimeZone()

    override fun before() {
        server = SchoolServer.start()
        AppComponent.getPreferencesProvider(component).get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "student")
        }
    }

    override fun after() = server.shutdown()

    /** Answers a request for a key's path (whatever its query) by that key's JSON. */
    fun serve(vararg routes: Pair<String, String>) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                requests += path
                val body = routes.firstOrNull { path.substringBefore('?') == it.first }?.second
                return if (body == null) MockResponse().setResponseCode(404) else MockResponse().setBody(body)
            }
        }
    }

    /** The server's date-time form of an hour of a day in the user's time zone. */
    fun at(day: LocalDate, hour: Int): String =
        DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(day, LocalTime.of(hour, 0), zone))

    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(type: Class<T>, vararg args: Pair<String, Any?>): T =
        ViewModelFactory(component, null, SavedStateHandle(mapOf(*args))).hiltViewModelMap[type]!!.get() as T

    /** Runs the main looper until [read] gives a value. */
    fun <T> await(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        fail("nothing arrived; requests: $requests")
        throw AssertionError()
    }
}
