package app.eventscreen.coroutines

import app.event2.EventCategory
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import kotlinx.coroutines.launch

/**
 * Shows loading, loads either the generic event or the typed event, sets the screen title, then
 * clears loading once the branch has finished.
 */
fun EventViewModel.loadEventOverview() {
    scope.launch {
        showLoading()
        if (nativeView == "generic_event") {
            loadGenericEvent()
        } else {
            loadEvent()
            // The when covers every EventCategory entry, so a new category breaks the build here
            // until it gets a title.
            val titleRes = when (eventType) {
                EventCategory.INTERNAL_ASSESSMENT -> R.string.ia_details
                EventCategory.TASK -> R.string.task_details
                EventCategory.DEADLINE -> R.string.deadline_details
                EventCategory.DISCUSSION,
                EventCategory.EXAM -> R.string.event_details
                EventCategory.ONLINE_LESSON -> R.string.online_lesson_details
            }
            updateState(state.copy(titleRes = titleRes))
            if (nativeView == "deadline" && union == "year_groups") {
                updateTodoData()
            }
        }
        sendEvent(NoOpObserver())
        hideLoading()
    }
}
