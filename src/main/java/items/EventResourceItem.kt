package items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EventDetailsCard
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import portfolio.ui.ResourceItemContainer

/**
 * Timeline card of an event submission: the event's details card with the number of files handed
 * in; both the card and its action button report the resource together with the event.
 */
@Composable
fun EventResourceItem(
    resource: PortfolioResource,
    onClick: (PortfolioResource, Event) -> Unit,
    onActionClick: (PortfolioResource, Event) -> Unit,
    callbacks: PortfolioResourceItemContainerCallbacks,
) {
    // A resource without an event draws nothing at all, not even the container's title.
    val event = resource.loggable.event ?: return
    // Both callbacks capture the non-null event read above. The submission count is the asset
    // count, or zero when assets is null.
    ResourceItemContainer(
        portfolioResource = resource,
        title = resource.loggable.title,
        subtitle = resource.loggable.description,
        callbacks = callbacks,
    ) { contentModifier ->
        EventDetailsCard(
            modifier = contentModifier.padding(horizontal = 12.dp),
            event = event,
            submissions = resource.loggable.assets?.size ?: 0,
            onEventClick = { onClick(resource, event) },
            onActionButtonClick = { onActionClick(resource, event) },
        )
    }
}
