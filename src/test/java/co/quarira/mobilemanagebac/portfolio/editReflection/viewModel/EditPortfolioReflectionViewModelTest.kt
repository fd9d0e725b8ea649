/*
 * Drives the reflection editor's view model as a teacher editing one student's reflection. It
 * loads the timeline item from a MockWebServer; the save step is then run directly and the PUT it
 * sends is checked. The view model comes from the app's ViewModelFactory, with student, resource
 * and loggable ids as saved-state arguments. The main looper is pumped by hand until the loaded
 * title shows up in state. Responses are queued in the order the requests come: the timeline item
 * first, then an empty 200 for the PUT.
 */
package co.quarira.mobilemanagebac.portfolio.editReflection.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.ActivityRetainedComponentImpl
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.portfolio.reflection.EditResourceCoroutine
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reflection editor of the portfolio, its view model from the app's view-model factory, against the school's server. */
@RunWith(AppTestRunner::class)
class EditPortfolioReflectionViewModelTest {

    private lateinit var server: MockWebServer
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun signInAsTeacher() {
        server = SchoolServer.start()
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
        app.mbSharedPreferences.putString("USER_ROLE", "teacher")
    }

    @After
    fun stopServer() = server.shutdown()

    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun nextRequest(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request")

    @Test
    fun aTeacherEditsAStudentsReflectionUnderThatStudentAndItStaysPublished() {
        server.enqueue(MockResponse().setBody(
            """{"id":5,"logable_type":"CorePortfolioReflection","logable":{"id":60,"kind":"note","title":"Field trip","description":"We went","start_date":"2026-12-01","allowed_user_roles":[]}}"""
        ))
        server.enqueue(MockResponse())
        val component = app.generatedComponent() as AppComponent
        // 7 becomes the student segment and 5 the timeline item in the load path; 60, the
        // logable's id, names the reflection in the PUT path.
        val args = SavedStateHandle(mapOf("KEY_STUDENT_ID" to 7, "KEY_RESOURCE_ID" to 5, "KEY_LOGGABLE_ID" to 60))
        val editor = ViewModelFactory(component, ActivityRetainedComponentImpl(component), args)
            .hiltViewModelMap[EditPortfolioReflectionViewModel::class.java]!!.get() as EditPortfolioReflectionViewModel
        // A non-empty title shows that the loaded logable has been copied into state.
        waitUntil { editor.state.titleText.isNotEmpty() }
        assertEquals("/api/mobile/teacher/portfolio/students/7/timeline/5", nextRequest().path)
        assertEquals(false, editor.state.draftSelected)

        // State is set directly, bypassing the text-change handlers; the trailing space checks
        // that the title is trimmed before it is sent.
        editor.state = editor.state.copy(titleText = "Field trip to the river ")
        // The save coroutine runs to completion on the test thread, so the PUT has been sent by
        // the time it returns.
        runBlocking { EditResourceCoroutine(editor).execute() }

        val put = nextRequest()
        assertEquals("PUT /api/mobile/teacher/portfolio/students/7/reflections/60", "${put.method} ${put.path}")
        // The body keeps the loaded description, date and empty role list unchanged; only the
        // title differs, trimmed of its trailing space.
        assertEquals(
            """{"id":60,"description":"We went","title":"Field trip to the river","start_date":"2026-12-01","allowed_user_roles":[]}""",
            put.body.readUtf8()
        )
    }
}
