/*
 * Checks the excusal screen's view model against a mock school server, signed in as a parent.
 * setUp writes the server host and sign-in values into preferences, queues the list of existing
 * excusals, builds the view model through the factory and runs the main looper until that first
 * load is done. Each test then fills the state through save and runs the save click. The mock
 * server hands back requests in the order they arrived, so in the first test the first request
 * taken is the load from setUp and the second is the POST.
 */
package co.quarira.mobilemanagebac.cyreRia.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.UiEvent
import app.injection.AppComponent
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.cyreRia.ui.SaveClickFunction
import cyreRia.ShowSaveSuccess
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(AppTestRunner::class)
class CyreRiaViewModelTest {

    private lateinit var server: MockWebServer
    private lateinit var viewModel: CyreRiaViewModel
    /**
     * Read once for each test instance and shared by the queued answers and the expected dates, so
     * they all agree on which day "today" is.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        server = SchoolServer.start()
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        // These values are written before the view model is created, so the load it starts in
        // setUp already sees the mock host and a signed-in parent.
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "parent")
        }
        // The child is already excused for two days starting in five days.
        server.enqueue(MockResponse().setBody("""{"items":[{"id":9,"date":"${today.plusDays(5)}","duration":2}]}"""))
        // The factory gets the app component, null and an empty SavedStateHandle, and the
        // provider's result is cast to the concrete view model.
        viewModel = ViewModelFactory(component, null, SavedStateHandle()).cyreRiaProvider.get() as CyreRiaViewModel
        // Waits for exactly one request and for loading to end, so the excusal on days 5 and 6 is
        // in the state before any test checks for overlaps.
        idleUntil { server.requestCount == 1 && !viewModel.state.loading }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Runs the main looper and sleeps 10 ms between checks until done() holds or 10 seconds pass;
     * on timeout it just returns, and the assertions that follow fail instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Puts the day at midnight, the second duration label and the raw reason into the state, then
     * runs the same function the save button uses; the expected body shows that label as duration
     * 2.
     */
    private fun save(daysFromToday: Long, reason: String) {
        viewModel.setState(viewModel.state.copy(
            day = today.plusDays(daysFromToday).atStartOfDay(), duration = viewModel.durationLabels[1], reason = reason
        ))
        SaveClickFunction(viewModel).invoke()
    }

    @Test
    fun aParentExcusesTheirChildForTwoDays() {
        var event: UiEvent? = null
        // The collector starts before saving so it catches the first event; it runs on the main
        // dispatcher, which moves only while idleUntil runs the looper.
        CoroutineScope(Dispatchers.Main).launch { event = viewModel.events.first() }
        // The empty object answers the excusal POST that save is expected to send.
        server.enqueue(MockResponse().setBody("{}"))

        save(daysFromToday = 1, reason = " Flu ")
        idleUntil { event != null }

        // The load from setUp asks for excusals from 14 days back, page 1 and up to 300 per page.
        val load = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals(listOf("${today.minusDays(14)}", "1", "300"), listOf("start_date", "page", "per_page").map { load.queryParameter(it) })
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/mobile/parent/attendance_excusals", "${sent.method} ${sent.path}")
        // The reason " Flu " arrives trimmed, and the date is tomorrow with the two-day duration.
        assertEquals("""{"date":"${today.plusDays(1)}","comment":"Flu","duration":2}""", sent.body.readUtf8())
        assertEquals(ShowSaveSuccess(true, "${today.plusDays(1)}"), event)
    }

    @Test
    fun anExcusalRunningIntoAnExcusedDayIsRefusedAndNotSent() {
        // Day 4 for two days covers days 4 and 5, and day 5 is already excused by the load in
        // setUp, so the day check fails; the empty reason fails its own check too.
        save(daysFromToday = 4, reason = "")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("This attendance overlaps with an existing excusal.", viewModel.state.errorDurationAndDay)
        assertEquals("Reason can't be blank", viewModel.state.errorReason)
        // A count of 1 means only the load from setUp reached the server, so nothing was posted.
        assertEquals(1, server.requestCount)
    }
}
