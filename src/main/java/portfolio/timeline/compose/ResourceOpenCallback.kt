package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * PortfolioResource handler that returns Unit at once; the default onResourceItemCommentClick.
 */
internal object ResourceOpenCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) = Unit
}
