/*
 * Draws one action row of a notification's dialog and, on tap, applies that action through the
 * roster fragment's view model, then closes the dialog. Because invoke is a composable operator,
 * an instance is called like a composable function with the action type and its hosting dialog.
 */
package notifications

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationsRosterFragment
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel
import app.fragment.inject.ComposeDialogFragment
import kotlinx.coroutines.launch
import app.portfolio.noteactions.NoteActionType
import notification.stream.ui.NotificationTypeHeader
import app.notifications.roster.onMoreActionClick

class NotificationItemDialogLambda(
    private val fragment: NotificationsRosterFragment,
    private val notification: NotificationItem,
) {
    @Composable
    operator fun invoke(
        item: NoteActionType,
        dialog: ComposeDialogFragment,
    ) {
        // If the notification has no id, a tap leaves the view model untouched, but the dialog is
        // still dismissed.
        NotificationTypeHeader(
            noteActionType = item,
            onClick = {
                val viewModel = fragment.viewModel
                notification.id?.let { notificationId ->
                    when(item){
                        NoteActionType.MARK_AS_UNREAD -> viewModel.performAction(action = NotificationsRosterViewModel.NotificationAction.UNREAD)
                        NoteActionType.STAR -> viewModel.performAction(action = NotificationsRosterViewModel.NotificationAction.STAR)
                        NoteActionType.UNSTAR -> viewModel.performAction(action = NotificationsRosterViewModel.NotificationAction.UNSTAR)
                        NoteActionType.MARK_AS_READ -> viewModel.performAction(action = NotificationsRosterViewModel.NotificationAction.READ)
                    }
                    // launch returns at once, so the dialog closes without waiting for
                    // onMoreActionClick to finish.
                    viewModel.scope.launch {
                        viewModel.onMoreActionClick(notificationId, item)
                    }
                }
                dialog.dismiss()
            }
        )
    }
}
