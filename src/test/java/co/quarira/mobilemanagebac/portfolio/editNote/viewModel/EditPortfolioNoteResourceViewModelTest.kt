/*
 * Drives the portfolio note editor's view model end to end. The view model is built through the
 * app's ViewModelFactory, with navigation arguments in a SavedStateHandle, and talks to a
 * MockWebServer set as the school's host; the test checks it by the requests it sends. The main
 * looper is pumped by hand so that work the view model posts can run. Requests are read back in
 * the order the server got them. Responses are queued before the view model is built, since it
 * asks for the program's portfolio settings as soon as it exists.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.ActivityRetainedComponentImpl
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import java.util.concurrent.TimeUnit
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

/** The note editor of the portfolio, its view model from the app's view-model factory, against the school's server. */
@RunWith(AppTestRunner::class)
class EditPortfolioNoteResourceViewModelTest {

    private lateinit var server: MockWebServer
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun signIn() {
        server = SchoolServer.start()
        // Both preferences are written before any view model is built; the expected paths below
        // carry the "student" segment that this role sets.
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
        app.mbSharedPreferences.putString("USER_ROLE", "student")
    }

    @After
    fun stopServer() = server.shutdown()

    private fun noteEditor(vararg args: Pair<String, Any?>): EditPortfolioNoteResourceViewModel {
        val component = app.generatedComponent() as AppComponent
        // The pairs become the view model's saved-state arguments; for example, "KEY_PROGRAM_UID"
        // to "myp" puts "myp" into the settings path.
        val factory = ViewModelFactory(component, ActivityRetainedComponentImpl(component), SavedStateHandle(mapOf(*args)))
        return factory.hiltViewModelMap[EditPortfolioNoteResourceViewModel::class.java]!!.get() as EditPortfolioNoteResourceViewModel
    }

    private fun waitUntil(done: () -> Boolean) {
        // Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, so about ten
        // seconds pass before the test fails; idling first lets a condition already met by posted
        // work pass without any sleep.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun nextRequest(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request")

    @Test
    fun aStudentsNewNoteIsSentWithItsTextDateAndTheProgramsFirstStyle() {
        server.enqueue(MockResponse().setBody(
            """{"note_style_presets":[{"id":"sunset","type":"linear","properties":{"colors":["#FF8800","#FF0044"]}},{"id":"sea","type":"linear"}]}"""
        ))
        // MockWebServer answers queued responses in order, whatever the path: the first carries
        // the two presets for the settings request, and this empty 200 answers the note's POST.
        server.enqueue(MockResponse())
        val editor = noteEditor("KEY_PROGRAM_UID" to "myp")
        // Two presets in state show the settings reply was parsed before any edit is made.
        waitUntil { editor.state.gradientPresetList.size == 2 }

        editor.onNoteBodyTextChange("Built a bridge from straws")
        editor.onDoneClick()
        waitUntil { server.requestCount == 2 }

        assertEquals("/api/mobile/school/programs/myp/portfolio_settings", nextRequest().path)
        val post = nextRequest()
        // The expected start date is taken from the editor's own state and formatted the way the
        // server expects, so the test does not depend on the clock.
        val date = DateFormats.serverDateFormatter.format(editor.state.moreOptionsDialogUiState.addedDateTime)
        assertEquals("POST /api/mobile/student/portfolio/resources/notes", "${post.method} ${post.path}")
        // "sunset" is the first of the two presets, so a note whose style is never touched carries
        // the first style.
        assertEquals("""{"body":"Built a bridge from straws","start_date":"$date","preset_id":"sunset"}""", post.body.readUtf8())
    }
}
