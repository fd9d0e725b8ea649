/*
 * Shared composable lambdas for the portfolio timeline: an add icon, a pull-to-refresh indicator,
 * and spacer and divider items for lazy lists.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.components.AlignedBox
import app.ui.components.SectionSpacer
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object PortfolioComposables {

    /**
     * Because these are vals on an object, each lambda instance is created once and reused by
     * every caller.
     */
    val addIconContent : @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.add_resources),
            tint = LocalThemeColors.current.iconTint
        )
    }

    /**
     * The caller supplies the height used as the indicator's refreshTriggerDistance, and the
     * indicator is tinted with the theme's primary color.
     */
    val sliderContent: @Composable (SwipeRefreshState, Dp) -> Unit = { state, height ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = height,
            contentColor = LocalThemeColors.current.primary
        )
    }

    /**
     * The LazyItemScope receiver means this can only be used inside a lazy list item block.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer()
    }

    /**
     * Emits AlignedBox first and then the same spacer that spacerContent uses.
     */
    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        AlignedBox()
        SectionSpacer()
    }
}
