/*
 * Renders the notification stream inside a pull-to-refresh container, choosing between a loading
 * view, an empty state and the sectioned list. A LaunchedEffect watches the list's scroll state
 * and reports it through callbacks. Every tap on a card goes to callbacks tagged with the section
 * the card came from. All content is read from uiState, and nothing here changes it.
 */
package notification.stream.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.messages.filter.MessageFilter
import app.ui.components.EmptyState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import notifications.stream.NotificationsStreamUiState
import notifications.ui.NotificationCard

/**
 * The notification stream: the unread section under its "new for you" header, the starred section
 * under its header, then the read notifications, paged as the list scrolls. Pull to refresh runs
 * onRefresh. The scroll position goes to onScrollList as the first visible index and the number of
 * visible rows, which together give the last visible row.
 */
@Composable
fun NotificationStreamContent(
    uiState: NotificationsStreamUiState,
    callbacks: NotificationStreamCallBacks,
) {
    val listState = rememberLazyListState()
    // Because it is keyed on the remembered list state, the collector starts once and runs while
    // this composable stays composed.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the pair changes. Indexes count every LazyColumn entry,
        // headers included: with the header first and three unread rows, index 1 is the first
        // unread card. Example: (10, 6) means entries 10 to 15 are on screen.
        snapshotFlow { listState.firstVisibleItemIndex to listState.layoutInfo.visibleItemsInfo.size }
            .collect { (index, visible) -> callbacks.onScrollList(index, visible) }
    }
    // The refresh indicator follows uiState.isRefreshing. A pull only calls onRefresh, and the
    // indicator stays until uiState.isRefreshing turns false.
    SwipeRefresh(
        state = rememberSwipeRefreshState(uiState.isRefreshing),
        onRefresh = callbacks.onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.background),
    ) {
        // loading takes precedence over emptyState, and the list is built only when both are
        // false.
        when {
            uiState.loading -> Box(Modifier.fillMaxSize()) {
                StreamHeaderLambda.Item()
            }
            uiState.emptyState -> EmptyState(
                image = painterResource(uiState.emptyStateImage),
                title = stringResource(uiState.emptyStateTitle),
                subtitle = stringResource(uiState.emptyStateMessage),
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                item { NewForYouHeader(uiState, callbacks) }
                // The empty notice appears only when no unread items exist and
                // nothingNewForYouWasLoaded is true; either condition alone leaves it out.
                if (uiState.unreadList.isEmpty() && uiState.nothingNewForYouWasLoaded) {
                    item { EmptyStateLambda.Item() }
                }
                // One NotificationItemContent serves all unread rows, and each row calls its Item
                // with the row's index.
                val unread = NotificationItemContent(uiState.unreadList, uiState, callbacks)
                items(uiState.unreadList.size) { index -> with(unread) { Item(index) } }
                // The starred header and its rows are added only when starredList has items.
                if (uiState.starredList.isNotEmpty()) {
                    item { StarredSectionHeader(uiState, callbacks) }
                    items(uiState.starredList.size) { index ->
                        val item = uiState.starredList[index]
                        // Starred and read cards pass isUnread false explicitly, so they never get
                        // the unread background whatever item.isRead holds. Their callbacks carry
                        // STARRED or READ respectively.
                        NotificationCard(
                            modifier = cardPadding(),
                            item = item,
                            token = uiState.token,
                            isUnread = false,
                            onItemClick = { callbacks.onNotificationClick(item, MessageFilter.STARRED) },
                            onMoreClick = { callbacks.onMoreClick(item, MessageFilter.STARRED) },
                        )
                    }
                }
                items(uiState.readList.size) { index ->
                    val item = uiState.readList[index]
                    NotificationCard(
                        modifier = cardPadding(),
                        item = item,
                        token = uiState.token,
                        isUnread = false,
                        onItemClick = { callbacks.onNotificationClick(item, MessageFilter.READ) },
                        onMoreClick = { callbacks.onMoreClick(item, MessageFilter.READ) },
                    )
                }
                // While a further page loads, StreamHeaderLambda.Item is appended after the read
                // rows; this is the same content the loading branch shows.
                if (uiState.paginationLoading) {
                    item { StreamHeaderLambda.Item() }
                }
            }
        }
    }
}

/**
 * The side and top gaps of a card in the stream, as the unread cards have them.
 */
@Composable
private fun cardPadding(): Modifier = Modifier.padding(
    start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
    top = dimensionResource(R.dimen.form_vertical_margin),
    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
)
