/*
 * Tests the deadline form's view model against a mock school server. Each test builds a
 * SignedInSchool with canned responses keyed by "METHOD path" and gets an EditDeadlineViewModel
 * for a class or group. It then waits on the form state and checks the recorded requests or the
 * state. The school is kept in a field so the @After method shuts it down after every test.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import co.quarira.mobilemanagebac.SignedInSchool
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDateTime

@RunWith(AppTestRunner::class)
class AddDeadlineTest {

    /**
     * The key has the form "METHOD path", as SignedInSchool's response map expects; class 5
     * matches the KEY_UNION_ID passed to the view model.
     */
    private val deadlines = "POST /api/mobile/teacher/classes/5/deadlines"
    private var school: SignedInSchool? = null

    @After
    fun stopServer() {
        // The school is null if a test failed before creating one, and then nothing is shut down.
        school?.shutdown()
    }

    /**
     * The save response may be a body string or a full MockResponse; the helper waits for loading
     * to end and a due time to be set, so each test starts from a ready form.
     */
    private fun newDeadline(saveResponse: Any): Pair<SignedInSchool, EditDeadlineViewModel> {
        val app = SignedInSchool("teacher", mapOf(deadlines to saveResponse)).also { school = it }
        val vm = app.viewModel<EditDeadlineViewModel>("KEY_UNION" to "classes", "KEY_UNION_ID" to "5")
        app.awaitUntil { !vm.state.loading && vm.state.dateTime != null }
        return app to vm
    }

    @Test
    fun addingADeadlinePostsItToTheClassAndClosesTheForm() {
        val (app, vm) = newDeadline("""{"id":44,"name":"Essay"}""")
        val events = app.events(vm)
        val entity = DeadlineEntity(name = "Essay", startAt = "2026-10-01T23:30:00+00:00", notifyStudents = true)
        // The job is called with the launched coroutine's scope as its argument.
        vm.scope.launch { SaveEventJob(entity, vm)(this) }
        app.awaitUntil { events.any { it is VisibilityEvent } }

        assertFalse((events.single { it is VisibilityEvent } as VisibilityEvent).visible)
        val post = app.requests.single { it.method == "POST" }
        // Parsed JSON is compared, so key order and spacing don't matter; add_asset_ids is sent
        // even when empty.
        assertEquals(
            JsonParser.parseString("""{"name":"Essay","start_at":"2026-10-01T23:30:00+00:00","notify_students":true,"add_asset_ids":[]}"""),
            JsonParser.parseString(post.body.readUtf8())
        )
    }

    @Test
    fun aNewDeadlineIsDueAtTheNextHalfHourAndTheServersFieldErrorsShowOnTheForm() {
        val invalid = MockResponse().setResponseCode(422)
            .setBody("""{"errors":{"name":["can't be blank","too short"],"start_at":["is in the past"]}}""")
        val (app, vm) = newDeadline(invalid)
        val zone = app.component.timeZoneManagerProvider.get().getTimeZone()
        val due = vm.state.dateTime!!
        // For example, at 14:10 the expected due time is 14:30, which is a multiple of 30 and
        // within the next 30 minutes in the app's time zone.
        assertEquals(0, due.minute % 30)
        assertTrue(due > LocalDateTime.now(zone) && due <= LocalDateTime.now(zone).plusMinutes(30))

        vm.scope.launch { SaveEventJob(DeadlineEntity(name = ""), vm)(this) }
        app.awaitUntil { vm.state.errorName.isNotEmpty() }
        // Only the first message for each field is shown, so "too short" never appears.
        assertEquals("can't be blank", vm.state.errorName)
        assertEquals("is in the past", vm.state.errorDateTime)
    }

    @Test
    fun aNewDeadlineStopsLoadingWhenTheStudentListCannotBeLoaded() {
        // The connection drops after the request, so the student list load fails.
        val students = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        val app = SignedInSchool("teacher", mapOf("GET /api/mobile/teacher/users" to students)).also { school = it }
        val vm = app.viewModel<EditDeadlineViewModel>("KEY_UNION" to "classes", "KEY_UNION_ID" to "5")

        // The request is sent with loading on; the form stops loading once it has failed.
        app.awaitUntil { app.sent("GET", "/api/mobile/teacher/users").isNotEmpty() && !vm.state.loading }
    }

    @Test
    fun aGroupsDeadlineThatCannotBeLoadedForEditingStopsLoading() {
        val app = SignedInSchool("teacher").also { school = it }
        val vm = app.viewModel<EditDeadlineViewModel>("config" to "edit", "KEY_EVENT_ID" to "44", "KEY_UNION" to "groups", "KEY_UNION_ID" to "5")

        // No response is canned for this path; the test waits until the GET is sent and loading
        // has stopped.
        app.awaitUntil { app.sent("GET", "/api/mobile/teacher/groups/5/deadlines/44").isNotEmpty() && !vm.state.loading }
    }
}
