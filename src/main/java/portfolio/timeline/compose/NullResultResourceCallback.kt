package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.rte.viewer.ui.RteViewer

/**
 * Ignores the resource and always returns null, so no cached viewer is ever found.
 */
internal object NullResultResourceCallback : Function1<PortfolioResource, RteViewer?> {
    override fun invoke(p1: PortfolioResource) = null
}
