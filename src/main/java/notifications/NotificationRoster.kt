/*
 * Builds the notification roster screen by placing a Scaffold inside the app theme, with
 * RosterTopBar above and the swipe-refreshable paged list as its content. Both parts read the same
 * uiState and report user actions through the shared callBacks.
 */
package notifications

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import app.ui.theme.LocalThemeColors as LocalFariaColors
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationRosterCallBacks

import app.notifications.roster.NotificationsRosterUiState

@Composable
fun NotificationRosterScreen(
    uiState: NotificationsRosterUiState,
    callBacks: NotificationRosterCallBacks
) {
    FariaTheme {
        // The Scaffold's inner padding is passed down so the list is not drawn under the top bar.
        Scaffold(
            backgroundColor = LocalFariaColors.current.background,
            topBar = { RosterTopBar(uiState, callBacks) },
            content = { padding ->
                RosterPagingContent(
                    padding = padding,
                    uiState = uiState,
                    callBacks = callBacks
                )
            }
        )
    }
}
