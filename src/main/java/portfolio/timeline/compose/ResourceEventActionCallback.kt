package portfolio.timeline.compose

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Takes a PortfolioResource with its Event and does nothing; the default
 * onResourceItemEventActionClick handler.
 */
internal object ResourceEventActionCallback : Function2<PortfolioResource, Event, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Event) = Unit
}
