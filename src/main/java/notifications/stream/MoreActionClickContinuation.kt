/*
 * Forwards a more-menu action for the notification at a position to readManager, passing a
 * callback that reloads notifications with false.
 */
package notifications.stream

import app.portfolio.noteactions.NoteActionType
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel

internal suspend fun NotificationsStreamViewModel.moreActionClick(
    notificationPosition: Int,
    actionType: NoteActionType,
) {
    readManager.performAction(notificationPosition, actionType) {
        reloadNotifications(false)
    }
}
