/*
 * Sends a like or dislike for one event, doing nothing for a null id, and reports the outcome to
 * the view model.
 */
package app.eventscreen.coroutines

import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class EventLikeToggleAction(
    private val eventId: String?,
    private val liked: Boolean,
    private val viewModel: EventViewModel,
    private val successValue: Int,
    private val failureValue: Int
) {
    suspend operator fun invoke() {
        eventId ?: return
        val result = if (!liked) viewModel.eventRepository.dislike(eventId) else viewModel.eventRepository.like(eventId)
        if (result) {
            viewModel.updateEventEntity(successValue, liked)
        } else {
            // Failure stores the opposite flag: liked=true with a failed like gives
            // updateEventEntity(failureValue, false).
            viewModel.updateEventEntity(failureValue, !liked)
        }
    }
}
