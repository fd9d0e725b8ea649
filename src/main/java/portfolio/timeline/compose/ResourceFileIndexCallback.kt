package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Discards a PortfolioResource and an Int; used as the default onResourceItemFileClick.
 */
internal object ResourceFileIndexCallback : Function2<PortfolioResource, Int, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Int) = Unit
}
