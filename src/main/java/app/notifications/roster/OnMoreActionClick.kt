/*
 * Runs a note action through notificationSource, whose callback reloads notifications without the
 * loader or the refresh indicator.
 */
package app.notifications.roster

import app.portfolio.noteactions.NoteActionType
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel

internal suspend fun NotificationsRosterViewModel.onMoreActionClick(actionId: Int, item: NoteActionType) {
    notificationSource.performAction(actionId, item) { loadNotifications(showLoader = false, isRefresh = false) }
}
