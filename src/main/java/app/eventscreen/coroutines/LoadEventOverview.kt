/*
 * Starts the event screen load in the view model's scope. It shows loading, then loads either a
 * generic event or a typed event, and sets the header title for typed events. It always finishes
 * by sending a reload event and hiding loading.
 */
package app.eventscreen.coroutines

import app.event2.EventCategory
import app.event2.GenericEventFetcher
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

fun EventViewModel.loadEventOverview() {
    scope.launch {
        showLoading()
        // Generic events get their title later, from the fetched response in
        // loadGenericEventSuspend.
        if (nativeView == "generic_event") {
            loadGenericEvent()
        } else {
            loadEvent()
            // The title follows eventType as it stands after loadEvent; for example, DEADLINE
            // gives deadline_details.
            val titleRes = when (eventType) {
                EventCategory.INTERNAL_ASSIGNMENTS -> R.string.ia_details
                EventCategory.TASK -> R.string.task_details
                EventCategory.DEADLINE -> R.string.deadline_details
                EventCategory.PERSONAL_EVENT,
                EventCategory.EVENT -> R.string.event_details
                EventCategory.ONLINE_LESSON -> R.string.online_lesson_details
            }
            setState(getState().copy(title = titleRes))
            if (nativeView == "deadline" && union == "year_groups") {
                updateTodoData()
            }
        }
        sendEvent(ReloadEvent())
        hideLoading()
    }
}

/**
 * Fetches the generic event for the screen's role and hands the response or the failure to the
 * generic-event handlers.
 */
internal suspend fun EventViewModel.loadGenericEvent() {
    executeRequest { GenericEventFetcher(eventRepository, eventId, role)() }
        .doOnSuccess { loadGenericEventSuspend(it) }
        .doOnFailure { exception, message -> loadGenericEventErrorHandler(exception, message) }
}
