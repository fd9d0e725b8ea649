/*
 * Asks the event repository to delete the view model's current event, and emits an EventDeleted UI
 * event when that succeeds.
 */
package app.eventscreen.coroutines

import app.event2.EventDeleted
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class DeleteEventContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    suspend fun deleteEvent() {
        // The view model's role goes in as the user id, and its union fields go in as the parent
        // and parent-section ids.
        val isDeleted = viewModel.eventRepository.deleteEvent(
            userId = viewModel.role,
            eventId = viewModel.eventId,
            eventParentId = viewModel.union,
            eventParentSectionId = viewModel.unionId,
            eventCategory = viewModel.eventType
        )
        // A false result emits nothing, so no failure signal leaves this method.
        if (isDeleted) {
            viewModel.sendEvent(EventDeleted())
        }
    }
}
