/*
 * Tests the class details view model against a MockWebServer. setUp points the app's host at the
 * server and signs in a teacher. openClass builds the view model through the factory with a class
 * id, a time and a location, and idleUntil runs the main looper until a condition holds or 10
 * seconds pass. One test checks the request path and how the server's class is mapped into display
 * fields. The other checks that a 404 emits an Empty event and leaves the details null.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.route.Empty
import app.base.UiEvent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ClassDetailsViewModelTest {

    private lateinit var server: MockWebServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = SchoolServer.start()
        component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            // The teacher role is why the request path below contains /teacher/.
            putString("USER_ROLE", "teacher")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 10 ms between checks. It
     * returns on timeout too, leaving the assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openClass(): ClassDetailsViewModel {
        // Time and location come from the timetable through these arguments, not from the server.
        val handle = SavedStateHandle(mapOf("ARG_CLASS_ID" to 7, "ARG_TIME" to "08:00", "ARG_LOCATION" to "Lab 2"))
        return ViewModelFactory(component, null, handle).timetablesClassDetailsProvider.get() as ClassDetailsViewModel
    }

    @Test
    fun aClassFromTheTimetableOpensWithItsDetailsFromTheServer() {
        // A single queued answer serves the one request the view model makes.
        server.enqueue(MockResponse().setBody(
            """{"id":7,"name":"Biology HL","core_subject":{"name":"Biology"},"core_subject_group":{"name":"Sciences"},""" +
                """"teachers":[{"initials":"AL"}],"grade":{"name":"Grade 11"},"students_count":18,"units_count":4}"""
        ))

        val viewModel = openClass()
        idleUntil { viewModel.state.classDetailsData != null }

        assertEquals("/api/mobile/teacher/classes/7", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val details = viewModel.state.classDetailsData!!
        assertEquals("Biology HL", details.name)
        // The group name and the subject name are joined with " - ".
        assertEquals("Sciences - Biology", details.coreSubjectGroupNameAndCoreSubjectName)
        assertEquals(listOf("AL"), details.teachersData.map { it.initials })
        // Counts come out as strings, and taskCount is empty because the answer has no task count.
        assertEquals(listOf("Grade 11", "18", "4", ""), listOf(details.grade, details.studentCount, details.unitCount, details.taskCount))
        // The period is empty because no period argument is passed.
        assertEquals(listOf("08:00", "Lab 2", ""), listOf(details.time, details.location, details.period))
    }

    @Test
    fun aClassTheServerCannotFindLeavesTheScreenEmpty() {
        server.enqueue(MockResponse().setResponseCode(404))

        val viewModel = openClass()
        var event: UiEvent? = null
        // Collects the first event on the main dispatcher, which runs as idleUntil idles the
        // looper.
        CoroutineScope(Dispatchers.Main).launch { event = viewModel.events.first() }
        idleUntil { event != null }

        assertTrue(event is Empty)
        assertNull(viewModel.state.classDetailsData)
    }
}
