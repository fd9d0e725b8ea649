/*
 * Appends the timeline rows to a lazy list. A spacer item comes first, then one item per resource,
 * then a divider only when showFooter is true. Each resource row is a Column holding the resource
 * item and a section spacer. The Column's placement is animated, so reordering the list moves rows
 * smoothly.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.PortfolioTimelineListBuilder(
    resources: List<PortfolioResource>,
    showFooter: Boolean,
    title: String,
    callbacks: PortfolioTimelineCallBacks
) {
    item(content = PortfolioComposables.spacerContent)

    // Keys come from resource ids, so placement animation follows a resource when it moves. Lazy
    // lists reject duplicate keys, so ids must be unique within resources.
    items(
        count = resources.size,
        key = { index -> resources[index].id },
        contentType = { null },
        itemContent = { index ->
            val resource = resources[index]
            Column(modifier = Modifier.animateItemPlacement()) {
                ResourceItem(
                    resource,
                    title,
                    callbacks
                )

                SectionSpacer()
            }
        }
    )

    if (showFooter) {
        item(content = PortfolioComposables.dividerContent)
    }
}
