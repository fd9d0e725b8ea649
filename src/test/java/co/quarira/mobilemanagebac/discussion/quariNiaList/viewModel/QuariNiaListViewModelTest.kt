/*
 * Checks that an event's discussion list, when the school has no answer for it, stops loading and
 * emits one generic error message. The view model gets the role, union id, config path and event
 * id as arguments, and its events are gathered before the test waits.
 */
package co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class QuariNiaListViewModelTest {

    private val school = SignedInSchool("teacher")

    @After
    fun stopServer() = school.shutdown()

    @Test
    fun aDiscussionListTheSchoolCannotSendStopsLoadingAndSaysSo() {
        // The school answers the event's discussions with 404.
        val vm = school.viewModel<QuariNiaListViewModel>(
            "KEY_ROLE" to "teacher", "KEY_UNION_ID" to "42", "config" to "teacher/classes", "KEY_EVENT_ID" to "7",
        )
        val events = school.events(vm)

        school.awaitUntil { events.any { it is ErrorMessage } }

        // Exactly one error event must come, with this generic text.
        assertEquals("Something went wrong", events.filterIsInstance<ErrorMessage>().single().message)
        assertFalse(vm.getState().loading)
        // Both the screen and the in-list loading flags must be cleared.
        assertFalse(vm.getState().itemsInListLoading)
    }
}
