package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Takes a PortfolioResource and a String and returns Unit; default onResourceItemLinkClick.
 */
internal object ResourceNameCallback : Function2<PortfolioResource, String, Unit> {
    override fun invoke(p1: PortfolioResource, p2: String) = Unit
}
