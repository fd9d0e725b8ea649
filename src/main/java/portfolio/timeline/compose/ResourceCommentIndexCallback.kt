package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Ignores a PortfolioResource and an Int index, returning Unit; default onResourceItemPhotoClick.
 */
internal object ResourceCommentIndexCallback : Function2<PortfolioResource, Int, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Int) = Unit
}
