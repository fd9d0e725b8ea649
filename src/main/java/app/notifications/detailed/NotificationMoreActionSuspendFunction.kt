/*
 * Runs one more-menu action on the notification held by the detailed view model. It maps the
 * action item's id to a read-status action and a message filter, then asks the read-status
 * repository to perform it. Only on success does it switch the view model's filter.
 */
package app.notifications.detailed

import app.messages.filter.MessageFilter
import app.portfolio.noteactions.NoteActionType
import app.route.Empty
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel

class NotificationMoreActionSuspendFunction(
    private val viewModel: NotificationDetailedViewModel,
    private val actionItem: ActionItemResponse?
) {
    suspend operator fun invoke() {
        // Returns without doing anything if no notification is loaded, it has no id, or there is
        // no action item id.
        val notification = viewModel.currentState.notification ?: return
        val notificationId = notification.id ?: return
        val actionId = actionItem?.id ?: return
        val action: NoteActionType
        val filter: MessageFilter
        // An unknown id ends the call without contacting the repository; for example,
        // ACTION_ID_UN_STAR gives UNSTAR with the STARRED filter.
        when(actionId) {
            "ACTION_ID_STAR" -> {
                action = NoteActionType.STAR
                filter = MessageFilter.READ
            }
            "ACTION_ID_UN_STAR" -> {
                action = NoteActionType.UNSTAR
                filter = MessageFilter.STARRED
            }
            "ACTION_ID_READ" -> {
                action = NoteActionType.MARK_AS_READ
                filter = MessageFilter.READ
            }
            "ACTION_ID_UN_READ" -> {
                action = NoteActionType.MARK_AS_UNREAD
                filter = MessageFilter.UNREAD
            }
            else -> return
        }
        // The filter is only switched once the action has succeeded
        viewModel.readStatusRepository.performAction(notificationId, action, callback = { success ->
            if(success) {
                viewModel.notificationType = filter
                // Only marking as unread also sends an Empty event.
                if(action == NoteActionType.MARK_AS_UNREAD) viewModel.sendEvent(Empty())
            }
        })
    }
}
