/*
 * Shows the details of one notification. It has a top bar with a back button and one menu action,
 * and below it a pull-to-refresh area that holds a scrolling column. Data comes in only through
 * uiState. The back, menu, refresh and link actions go out through callBacks.
 */
package app.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedCallBacks
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedUiState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.components.AppTopAppBar
import app.ui.components.SectionEndSpacer
import notificationcontent.NotificationItemContent
import app.ui.theme.LocalThemeColors

/**
 * The screen keeps no state of its own. Content and the refresh spinner change only when it is
 * recomposed with a new uiState.
 */
@Composable
fun NotificationDetailedScreen(
    uiState: NotificationDetailedUiState,
    callBacks: NotificationDetailedCallBacks
) {
    // The search text is fixed as empty and the search icon handler does nothing, so the back
    // button and the menu action are the only parts of the top bar that respond.
    Scaffold(
        backgroundColor = LocalThemeColors.current.background,
        topBar = {
            AppTopAppBar(
                title = stringResource(id = R.string.notification_details),
                showBack = true,
                onBackClick = callBacks.onNavigationBackClick,
                searchText = TextFieldValue(""),
                onSearchIconClick = {},
                actions = listOf<@Composable () -> Unit>({
                    // This is the only action in the bar. It shows the shared moreOptionsSlot icon
                    // and passes taps to onActionMenuClick.
                    IconButton(
                        onClick = callBacks.onActionMenuClick,
                        content = NotificationDetailedSingletons.moreOptionsSlot
                    )
                }),
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The refresh state is remembered across recompositions and follows
            // uiState.isRefreshing. The spinner shows while the caller reports a refresh, and a
            // pull calls onRefresh.
            SwipeRefresh(
                state = rememberSwipeRefreshState(uiState.isRefreshing),
                onRefresh = callBacks.onRefresh,
                modifier = Modifier.fillMaxSize(),
                indicator = NotificationDetailedSingletons.contentSlot,
            ) {
                // The padding comes before verticalScroll, so the margins stay around the
                // scrolling area. The scrolling also lets the pull gesture reach SwipeRefresh.
                Column(
                    modifier = Modifier
                        .padding(
                            vertical = dimensionResource(id = R.dimen.form_vertical_margin),
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // If the notification is null, the column stays empty but pulling to refresh
                    // still works.
                    uiState.notification?.let {
                        NotificationItemContent(
                            notification = it,
                            token = uiState.token,
                            onUrlClick = callBacks.onUrlClick,
                            rteHost = uiState.rteHost
                        )
                        SectionEndSpacer()
                    }
                }
            }
        }
    }
}
