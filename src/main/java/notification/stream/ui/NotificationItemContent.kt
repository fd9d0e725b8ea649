/*
 * Renders one notification from items as a padded, animated NotificationCard inside a lazy list,
 * passing the state's token and click actions built from the callbacks. The spacing between cards
 * depends on the item's position.
 */
package notification.stream.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks
import notifications.stream.NotificationsStreamUiState
import notifications.ui.NotificationCard

/**
 * Renders a single notification card inside the [LazyColumn].
 */
internal class NotificationItemContent(
    private val items:  List<NotificationItem>,
    private val state:  NotificationsStreamUiState,
    private val cb:     NotificationStreamCallBacks,
) {

    /**
     * Must run inside a LazyItemScope, because animateItem is only available there.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        Box(
            modifier = Modifier
                .padding(
                    start  = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    top    = if (index == 0) 0.dp
                    else dimensionResource(R.dimen.form_vertical_margin),
                    end    = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                )
                .animateItem(),
        ) {
            NotificationCard(
                item               = item,
                token              = state.token,
                onItemClick        = remember(cb, item) { NotificationToggleAction(cb, item) },
                onMoreClick        = remember(cb, item) { NotificationOpenAction(cb, item) },
            )
        }
    }
}
