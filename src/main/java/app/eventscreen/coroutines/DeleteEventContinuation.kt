package app.eventscreen.coroutines

import app.event2.EventDeleted
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class DeleteEventContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    suspend fun deleteEvent() {
        val isDeleted = viewModel.eventRepository.deleteEvent(
            role = viewModel.role,
            eventId = viewModel.eventId,
            union = viewModel.union,
            unionId = viewModel.unionId,
            eventType = viewModel.eventType
        )
        // A failed delete sends nothing, so the screen stays open.
        if (isDeleted) {
            viewModel.sendEvent(EventDeleted())
        }
    }
}
