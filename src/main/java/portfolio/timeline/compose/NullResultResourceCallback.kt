package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Ignores the resource and always returns null, matching the nullable Void return type.
 */
internal object NullResultResourceCallback : Function1<PortfolioResource, Void?> {
    override fun invoke(p1: PortfolioResource) = null
}
