/*
 * Holds shared composable lambdas for the discussion list. These are a swipe-refresh indicator
 * tinted from the current theme, a spacer-only item that QuariNiaListUi places first in its list,
 * and an AlignedBox-plus-spacer item it adds after the discussions.
 */
package discussion.eventlist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import app.ui.components.AlignedBox
import app.ui.components.SectionSpacer
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors

internal object DiscussionListComposables {
    // Swipe-refresh indicator drawn in the theme's colour
    val topBarContent: @Composable (SwipeRefreshState, Dp) -> Unit = { topBarState, dp ->
        val themeColors: ThemeColors = LocalThemeColors.current
        SwipeRefreshIndicator(
            topBarState,
            dp,
            contentColor = themeColors.primary
        )
    }
    /**
     * This holds only a spacer, so the list always begins with one item that is not a discussion.
     */
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer()
    }
    /**
     * This is appended after the last discussion, and only while the list flags more items as
     * loading.
     */
    val loadingContent: @Composable LazyItemScope.() -> Unit = {
        AlignedBox()
        SectionSpacer()
    }
}
