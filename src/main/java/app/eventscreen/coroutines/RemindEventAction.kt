/*
 * Sends a remind request for the view model's current event, then shows a success or failure
 * string.
 */
package app.eventscreen.coroutines

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class RemindEventAction(
    private val viewModel: EventViewModel
) {
    suspend operator fun invoke() {
        // role, union and unionId fill the userId, eventParentId and eventSectionId parameters.
        val payload = viewModel.eventRepository.remindEvent(
            userId = viewModel.role,
            eventId = viewModel.eventId,
            eventParentId = viewModel.union,
            eventSectionId = viewModel.unionId,
            type = viewModel.eventType
        )

        val messageId = if (payload) R.string.successfully else R.string.not_successfully
        // Both outcomes go out as ErrorMessage; only the string differs.
        viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(messageId)))
    }
}
