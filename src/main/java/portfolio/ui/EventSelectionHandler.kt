/*
 * Adapts a (PortfolioResource, Event) handler to the (Event) -> Unit shape, tied to one resource.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

class EventSelectionHandler(
    val handler: (PortfolioResource, Event) -> Unit,
    val resource: PortfolioResource,
    val event: Event
) : (Event) -> Unit {
    override fun invoke(p1: Event) {
        // Passes the captured event, not the one received
        handler(resource, event)
    }
}
