/*
 * Holds the two composable lambdas this screen uses: the menu button icon and the refresh
 * indicator. Both read LocalThemeColors when they compose, so they follow the current theme.
 */
package app.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import app.ui.theme.LocalThemeColors

/**
 * Because this is an object, each lambda is created once and the same instance is passed on every
 * recomposition.
 */
object NotificationDetailedSingletons {
    /**
     * Draws the more-options icon with 8dp padding, tinted with the theme's icon colour and
     * labelled with the menu string.
     */
    val moreOptionsSlot: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
            contentDescription = stringResource(id = R.string.menu),
            modifier = Modifier.padding(8.dp),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.iconTint)
        )
    }

    // Pull-to-refresh indicator tinted with the theme colour
    val contentSlot: @Composable ((SwipeRefreshState, Dp) -> Unit) =
        { s, refreshTrigger ->
            SwipeRefreshIndicator(
                state = s,
                refreshTriggerDistance = refreshTrigger,
                contentColor = LocalThemeColors.current.primary
            )
        }
}
