/*
 * Renders a portfolio resource as an event card followed by the resource body, inside
 * ResourceItemContainer. The container also receives the resource's loggable.h and loggable.i
 * values and the shared callbacks. Both card clicks hand the resource together with its event to
 * the caller's handlers.
 */
package portfolio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.components.EventDetailsCard
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

@Composable
fun PortfolioResourceItem(
    modifier: Modifier = Modifier,
    portfolioResource: PortfolioResource,
    onEventClick: (PortfolioResource, Event) -> Unit,
    onEventActionClick: (PortfolioResource, Event) -> Unit,
    callbacks: PortfolioResourceItemContainerCallbacks
) {
    // When loggable.p is null, the early return means nothing at all is drawn for this resource.
    val event = portfolioResource.loggable.p ?: return
    // A null list counts as zero. For example, three elements in loggable.l give an
    // attachmentCount of 3.
    val count = portfolioResource.loggable.l?.size ?: 0
    ResourceItemContainer(
        modifier = modifier,
        portfolioResource = portfolioResource,
        createdAt = portfolioResource.loggable.h,
        childrenDistributionType = portfolioResource.loggable.i,
        callbacks = callbacks
    ) {
        // The container supplies the modifier for this column as the lambda's parameter.
        Column(
            modifier = it
        ) {
            // Horizontal padding applies only to the card, not to the spacer or body below it.
            EventDetailsCard(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
                event = event,
                attachmentCount = count,
                onClick = { onEventClick(portfolioResource, event) },
                onActionClick = { onEventActionClick(portfolioResource, event) }
            )
            SectionSpacer()
            // Receives the same callbacks object as the container, so both report to one set of
            // handlers.
            resourceBody(
                portfolioResource = portfolioResource,
                callbacks = callbacks
            )
        }
    }
}
