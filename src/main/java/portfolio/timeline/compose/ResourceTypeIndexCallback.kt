package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.AssetAction

/**
 * Ignores an AssetAction, a PortfolioResource and an Int, in that order; default
 * onResourceItemQuickActionItemClick.
 */
internal object ResourceTypeIndexCallback : Function3<AssetAction, PortfolioResource, Int, Unit> {
    override fun invoke(p1: AssetAction, p2: PortfolioResource, p3: Int) = Unit
}
