/*
 * Drives EditFenteRioViewModel against a SignedInSchool server that answers GET on the lesson path
 * with a lesson and PATCH on it with a chosen response. Tests call the form's handlers as the
 * screen would, then check the recorded PATCH body and the view-model state. One test saves an
 * edited title with start and end times and waits for SaveSuccessEvent. The other turns the times
 * off and expects a 422 response's field errors on the form.
 */
package app.editlesson.viewmodel

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import co.quarira.mobilemanagebac.SignedInSchool
import com.google.gson.JsonParser
import editlesson.ui.DoneClickFunction
import editlesson.ui.EnabledStartEndDateHandler
import editlesson.ui.TitleTextChangedHandler
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

@RunWith(AppTestRunner::class)
class EditLessonTest {

    private val lessonPath = "/api/mobile/teacher/classes/5/units/9/lesson_experiences/3"
    private val lesson = """{"id":3,"title":"Rivers","description":"<p>Field trip</p>","teacher_notes":"Bring boots","unit":{"id":9}}"""

    /**
     * Any, because SignedInSchool answers with a JSON string as a body or a whole MockResponse:
     * the first test passes the lesson string, the second a 422 response.
     */
    private fun teacher(saveResponse: Any) =
        SignedInSchool("teacher", mapOf("GET $lessonPath" to lesson, "PATCH $lessonPath" to saveResponse))

    private var school: SignedInSchool? = null

    @After
    fun stopServer() {
        school?.shutdown()
    }

    /**
     * The ids 5, 9 and 3 match lessonPath; waiting until loading is false lets the GET be answered
     * before the test edits anything.
     */
    private fun openLesson(app: SignedInSchool): EditFenteRioViewModel =
        app.viewModel<EditFenteRioViewModel>("KEY_CLASS_ID" to "5", "KEY_UNIT_ID" to "9", "KEY_LESSON_EXPERIENCE_ID" to "3")
            .also { vm -> app.awaitUntil { !vm.state.loading } }

    @Test
    fun editingALessonSendsTheChangedLessonWithItsTimesAndReportsItSaved() {
        val app = teacher(lesson).also { school = it }
        val vm = openLesson(app)
        // Only events sent after this call are collected.
        val events = app.events(vm)
        assertEquals(app.app.getString(R.string.edit_lesson_experience), vm.state.toolbarTitle)
        assertEquals("Rivers", vm.state.fenteRioTitle)

        TitleTextChangedHandler(vm)("Rivers and lakes")
        EnabledStartEndDateHandler(vm)(true)
        vm.onDateTimePicked(2026, 9, 1, 8, 0, SessionBoundary.START)
        vm.onDateTimePicked(2026, 9, 1, 9, 30, SessionBoundary.END)
        DoneClickFunction(vm)()
        app.awaitUntil { events.contains(SaveSuccessEvent) }

        // The expected times are zoned with the app's own time zone, so the test holds whichever
        // zone the device uses.
        val zone = app.component.timeZoneManagerProvider.get().getTimeZone()
        val patch = app.requests.single { it.method == "PATCH" }
        // Comparing parsed JSON trees makes key order and whitespace in the body irrelevant.
        assertEquals(
            JsonParser.parseString(
                """{"title":"Rivers and lakes","description":"<p>Field trip</p>","teacher_notes":"Bring boots",
                "start_at":"${LocalDateTime.of(2026, 9, 1, 8, 0).atZone(zone)}","end_at":"${LocalDateTime.of(2026, 9, 1, 9, 30).atZone(zone)}"}"""
            ),
            JsonParser.parseString(patch.body.readUtf8())
        )
    }

    @Test
    fun aLessonWithoutTimesIsSentWithoutThemAndTheServersFieldErrorsShowOnTheForm() {
        // start_at has no messages, while title and end_at each have one; the form is expected to
        // show those two capitalised.
        val invalid = MockResponse().setResponseCode(422)
            .setBody("""{"errors":{"title":["can't be blank"],"start_at":[],"end_at":["must be after start"]}}""")
        val app = teacher(invalid).also { school = it }
        val vm = openLesson(app)
        TitleTextChangedHandler(vm)("")
        EnabledStartEndDateHandler(vm)(false)
        DoneClickFunction(vm)()
        // No event marks a failed save, so the test waits for the title error itself.
        app.awaitUntil { vm.state.errorTitle.isNotEmpty() }

        assertEquals("Can't be blank", vm.state.errorTitle)
        assertEquals("Must be after start", vm.state.errorDateTime)
        assertFalse(vm.state.loading)
        val body = JsonParser.parseString(app.requests.single { it.method == "PATCH" }.body.readUtf8()).asJsonObject
        // With times turned off, neither key may appear in the body.
        assertFalse(body.has("start_at") || body.has("end_at"))
    }
}
