/*
 * Shows either a centred spinner while uiState.loading is set or the notification list. When
 * uiState.unRead is true, a "mark all as read" action appears above the list. The list is drawn by
 * LazyColumnPagingFaria, which asks for more items through onScrollList and shows pagination
 * progress from paginationLoading. Refresh is handled by the SwipeRefresh that wraps this content,
 * not here.
 */
package notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.components.LazyColumnPagingFaria
import app.ui.theme.LocalThemeColors as LocalFariaColors
import app.ui.theme.LocalTypography as LocalFariaTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationRosterCallBacks

import kotlinx.collections.immutable.toImmutableList

import app.notifications.roster.NotificationsRosterUiState

@Composable
internal fun RosterListContent(
    uiState: NotificationsRosterUiState,
    callBacks: NotificationRosterCallBacks
) {
    when {
        // loading takes priority: while it is true, nothing else is drawn, including the mark-all
        // row, even if notifications are already in the list.
        uiState.loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalFariaColors.current.background),
                contentAlignment = Alignment.Center
            ) {
                // The spinner sits on a circular surface-coloured backdrop with an 8dp inset, so
                // it stands out against the page background.
                CircularProgressIndicator(
                    modifier = Modifier
                        .background(LocalFariaColors.current.surface, CircleShape)
                        .padding(8.dp),
                    color = LocalFariaColors.current.accent
                )
            }
        }

        else -> {
            Column {
                // When unRead is false, the row takes no space and the list starts at the top of
                // the column.
                if (uiState.unRead) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding comes after clickable, so the 8dp above and below the text falls
                        // inside the touch area.
                        Text(
                            text = stringResource(R.string.mark_all_as_read),
                            modifier = Modifier
                                .clickable(onClick = callBacks.markAllAsRead)
                                .padding(top = 8.dp, bottom = 8.dp),
                            color = LocalFariaColors.current.accent,
                            style = LocalFariaTypography.current.mediumRegular
                        )
                    }
                }
                // onFetchNextItems reports the current last index, for example 19 for a 20-item
                // list or -1 when the list is empty. isRefreshing is fixed to false because the
                // refresh indicator comes from the outer SwipeRefresh instead.
                LazyColumnPagingFaria(
                    itemCountSelector = ItemCountSelector(),
                    onFetchNextItems = { callBacks.onScrollList(uiState.notificationList.lastIndex) },
                    itemContent = { item, index ->
                        RosterItemContent(this, item, index, uiState, callBacks)
                    },
                    items = uiState.notificationList.toImmutableList(),
                    paginationLoading = uiState.paginationLoading,
                    isRefreshing = false,
                    // icon shown when the list is empty
                    emptyIcon = painterResource(R.drawable.ic_roster_empty),
                    emptyTitle = "",
                )
            }
        }
    }
}
