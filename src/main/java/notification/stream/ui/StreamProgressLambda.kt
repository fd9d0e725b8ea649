/*
 * Draws the swipe-refresh indicator for the given state, using height as the refresh trigger
 * distance and the theme's progressColor.
 */
package notification.stream.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalThemeColors
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object StreamProgressLambda {
    @Composable
    operator fun invoke(state: SwipeRefreshState, height: Dp) {
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = height, contentColor = LocalThemeColors.current.progressColor)
    }
}
