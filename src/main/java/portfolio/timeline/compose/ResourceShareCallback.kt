package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * No effect for any PortfolioResource; assigned as the default onResourceItemStarClick.
 */
internal object ResourceShareCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) = Unit
}
