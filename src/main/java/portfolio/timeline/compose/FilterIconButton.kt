/*
 * Shows a filter icon button whose clicks go to the timeline callbacks' onFilterClick, with the
 * icon drawn by FilterIconContent from filled.
 */
package portfolio.timeline.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

@Composable
internal fun FilterIconButton(
    callbacks: PortfolioTimelineCallBacks,
    filled: Boolean,
) {
    IconButton(
        onClick = { callbacks.onFilterClick() },
    ) {
        FilterIconContent(filled = filled)
    }
}
