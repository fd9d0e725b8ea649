/*
 * Covers the quick-add goal form. Its view model comes from a SignedInSchool signed in as a
 * student, whose server answers the goals path with an empty body. Each test waits for the form to
 * finish loading, then drives it through its handlers or by setting state directly. It then checks
 * either the POST the server saw or the error text in state, with events collected from the view
 * model.
 */
package co.quarira.mobilemanagebac.quickadd.addGoal.viewModel

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

@RunWith(AppTestRunner::class)
class AddGoalTest {

    /**
     * An empty answer is enough for the POST, since the tests look only at what was sent.
     */
    private val school = SignedInSchool("student", mapOf("/api/mobile/student/portfolio/goals" to ""))

    @After
    fun stopServer() = school.shutdown()

    /**
     * Handlers are called only once the loading flag drops, because the add button stays disabled
     * until then.
     */
    private fun openForm(): AddGoalViewModel =
        school.viewModel<AddGoalViewModel>().also { vm -> school.awaitUntil { !vm.state.loadingAndActionButtonDisabled } }

    /**
     * Only POSTs count, so any GETs made while loading are left out.
     */
    private fun goalPosts() = school.requests.filter { it.method == "POST" }

    @Test
    fun addingAGoalPostsItsTitleAndDatesAndShowsSuccess() {
        val vm = openForm()
        val events = school.events(vm)
        vm.onTitleChanged("Read ten books")
        vm.setState(vm.state.copy(dateAdded = LocalDateTime.of(2026, 9, 1, 0, 0), dueDate = LocalDateTime.of(2027, 6, 30, 0, 0)))
        vm.onAddClick()
        school.awaitUntil { events.any { it is ShowQuickAddActionSuccessEvent } }

        val post = goalPosts().single()
        assertEquals("/api/mobile/student/portfolio/goals", post.path)
        // Both sides are parsed, so key order in the sent JSON does not matter; a description that
        // was never set is sent as an empty string.
        assertEquals(
            JsonParser.parseString("""{"title":"Read ten books","description":"","start_date":"2026-09-01","due_date":"2027-06-30"}"""),
            JsonParser.parseString(post.body.readUtf8())
        )
    }

    @Test
    fun aNewGoalStartsAndIsDueTodayAndTheDuePickerOpensOnTheDueDayWithAZeroBasedMonth() {
        val vm = openForm()
        val events = school.events(vm)
        val zone = school.component.timeZoneManagerProvider.get().getTimeZone()
        // "Today" is taken in the app's own time zone, not the device's.
        assertEquals(LocalDate.now(zone), vm.state.dateAdded.toLocalDate())
        assertEquals(LocalDate.now(zone), vm.state.dueDate.toLocalDate())

        vm.setState(vm.state.copy(dueDate = LocalDateTime.of(2027, 1, 15, 0, 0)))
        vm.onDueDateClick(vm.state.dueDate, SessionBoundary.START)
        school.awaitUntil { events.isNotEmpty() }
        // The picker month is zero-based, so January 15, 2027 comes out as 2027, 0, 15; the event
        // carries END even though START was passed in.
        assertEquals(AddGoalEvent.ShowDatePickerDialog(SessionBoundary.END, 2027, 0, 15), events.single())
    }

    @Test
    fun aGoalWithoutTitleOrDueBeforeItsStartIsMarkedAndNotSent() {
        val vm = openForm()
        vm.onAddClick()
        school.awaitUntil { vm.state.titleError.isNotEmpty() }
        assertEquals(school.app.getString(R.string.can_t_be_blank), vm.state.titleError)

        vm.onTitleChanged("Run a marathon")
        assertEquals("", vm.state.titleError)
        // A start of 2 September after a due date of 1 September is rejected.
        vm.setState(vm.state.copy(dateAdded = LocalDateTime.of(2026, 9, 2, 0, 0), dueDate = LocalDateTime.of(2026, 9, 1, 0, 0)))
        vm.onAddClick()
        school.awaitUntil { vm.state.datesError.isNotEmpty() }
        assertEquals(school.app.getString(R.string.date_added_less_than_due_date), vm.state.datesError)

        assertTrue(goalPosts().isEmpty())
    }
}
