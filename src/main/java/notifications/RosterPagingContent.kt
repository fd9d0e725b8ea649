/*
 * Wraps the roster list in pull-to-refresh. The Box applies the Scaffold padding, and SwipeRefresh
 * fills that space, shows the themed indicator and calls onRefresh when the user pulls down.
 */
package notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationRosterCallBacks

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import app.notifications.roster.NotificationsRosterUiState

@Composable
internal fun RosterPagingContent(
    padding: PaddingValues,
    uiState: NotificationsRosterUiState,
    callBacks: NotificationRosterCallBacks
) {
    Box(modifier = Modifier.padding(padding)) {
        // The swipe state follows uiState.isRefreshing, so the indicator keeps spinning until the
        // state holder clears that flag.
        SwipeRefresh(
            state = rememberSwipeRefreshState(uiState.isRefreshing),
            onRefresh = callBacks.onRefresh,
            modifier = Modifier.fillMaxSize(),
            indicator = RosterComposables.refreshIndicator,
            content = {
                RosterListContent(uiState, callBacks)
            }
        )
    }
}
