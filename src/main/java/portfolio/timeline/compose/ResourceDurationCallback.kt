package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Ignores its PortfolioResource; supplied as the default onReflectionRteDetailsClick handler.
 */
internal object ResourceDurationCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) = Unit
}
