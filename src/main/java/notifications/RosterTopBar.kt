/*
 * Draws the roster's app bar with the title from uiState, search shown, and a back button that
 * calls onNavigationBackClick.
 */
package notifications

import androidx.compose.runtime.Composable

import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationRosterCallBacks

import app.notifications.roster.NotificationsRosterUiState

@Composable
fun RosterTopBar(
    uiState: NotificationsRosterUiState,
    callBacks: NotificationRosterCallBacks
) {
    topAppBarFariaWithSearchState(
        title = uiState.title,
        showSearch = true,
        showBack = true,
        onBackClick = callBacks.onNavigationBackClick,
    )
}
