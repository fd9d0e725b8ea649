/*
 * Tests the attendance view model against a MockWebServer. setUp points the app's host at the
 * server and signs in a student through preferences. Each test installs a dispatcher that sends
 * homeroom requests one answer and all other requests the classes answer. openAttendance builds
 * the view model through the factory with a date argument and polls until the weekly state
 * appears. The tests check the two request paths, the chart texts and the advisor, and that a
 * failing homeroom answer still leaves the class attendance shown.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(AppTestRunner::class)
class AttendanceViewModelTest {

    private lateinit var server: MockWebServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = SchoolServer.start()
        // The component is taken from the running application, so the view model uses the same
        // preferences written below.
        component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "student")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun answer(homeroom: MockResponse, classes: MockResponse) {
        // Routing by path rather than by queue order works whichever request arrives first.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("homeroom_attendance")) homeroom else classes
        }
    }

    /** Opens the attendance screen for 14 Dec 2026 and runs the main looper until both answers are in. */
    private fun openAttendance(): AttendanceViewModel {
        // The date reaches the view model through the saved state handle.
        val handle = SavedStateHandle(mapOf("ARG_DATE" to LocalDate.of(2026, 12, 14)))
        val viewModel = ViewModelFactory(component, null, handle).attendanceProvider.get() as AttendanceViewModel
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, letting the main looper run and sleeping 10 ms between
        // checks. The loop waits only for weekly.
        while (viewModel.state.weekly == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Returns even on timeout, and the assertions then fail on the missing state.
        return viewModel
    }

    @Test
    fun theDaysHomeroomAndClassAttendanceShowWithTheAdvisor() {
        answer(
            MockResponse().setBody(
                """{"total":20,"chart_data":[{"name":"Absent","y":2,"color":"#ff0000"},""" +
                    """{"name":"Present","y":18,"color":"#00ff00","selected":true}],""" +
                    """"homeroom_advisor":{"full_name":"Ann Lee","initials":"AL","mobile_phone_number":"555"}}"""
            ),
            MockResponse().setBody("""{"total":5,"chart_data":[{"name":"Present","y":4,"selected":true},{"name":"Late","y":1}]}""")
        )

        val state = openAttendance().state

        // Each takeRequest waits up to 5 seconds. The paths are sorted because the order of
        // arrival is not fixed.
        val paths = List(2) { server.takeRequest(5, TimeUnit.SECONDS)!!.path!! }.sorted()
        assertEquals(
            listOf(
                "/api/mobile/student/classes_attendance?date=2026-12-14",
                "/api/mobile/student/homeroom_attendance?date=2026-12-14"
            ),
            paths
        )
        // The selected section is the one marked "selected": its y over the total, so 18 of 20
        // gives "18/20".
        assertEquals("Present", state.homeroom!!.selected.title)
        assertEquals("18/20", state.homeroom!!.selected.valueText)
        // Each section's text has the form "y of total".
        assertEquals(listOf("2 of 20", "18 of 20"), state.homeroom!!.sections.map { it.valueText })
        // The classes answer's selected section is Present with 4 of 5.
        assertEquals("4/5", state.weekly!!.selected.valueText)
        assertEquals("Ann Lee", state.velvoRio!!.fullName)
        // The advisor's mobile number gets an "m: " prefix.
        assertEquals("m: 555", state.velvoRio!!.mobilePhone)
    }

    @Test
    fun aFailedHomeroomAnswerStillShowsTheClassAttendance() {
        answer(
            MockResponse().setResponseCode(500),
            MockResponse().setBody("""{"total":5,"chart_data":[{"name":"Present","y":5,"selected":true}]}""")
        )

        val state = openAttendance().state

        // The 500 answer leaves homeroom null while the classes answer still fills weekly.
        assertNull(state.homeroom)
        assertEquals("5/5", state.weekly!!.selected.valueText)
    }
}
