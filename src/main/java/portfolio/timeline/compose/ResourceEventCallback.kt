package portfolio.timeline.compose

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Ignores both the PortfolioResource and the Event it receives; the default handler for
 * onResourceItemEventClick.
 */
internal object ResourceEventCallback : Function2<PortfolioResource, Event, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Event) = Unit
}
