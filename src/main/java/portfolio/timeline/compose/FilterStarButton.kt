/*
 * Shows a star icon button whose clicks go to the timeline callbacks' onStarClick, with the icon
 * drawn by FilterStarIcon from filled.
 */
package portfolio.timeline.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

@Composable
internal fun FilterStarButton(
    callbacks: PortfolioTimelineCallBacks,
    filled: Boolean,
) {
    IconButton(
        onClick = { callbacks.onStarClick() },
    ) {
        FilterStarIcon(filled = filled)
    }
}
