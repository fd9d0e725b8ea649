/*
 * Holds the pull-to-refresh indicator used by RosterPagingContent, tinted with the theme's primary
 * colour.
 */
package notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import app.ui.theme.LocalThemeColors as LocalFariaColors

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object RosterComposables {

    /**
     * Its type matches SwipeRefresh's indicator parameter, and the trigger distance it receives is
     * passed straight through.
     */
    val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = LocalFariaColors.current.primary
        )
    }
}
