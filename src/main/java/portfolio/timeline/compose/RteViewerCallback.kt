package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.rte.viewer.ui.RteViewer

/**
 * Receives a PortfolioResource and its RteViewer and does nothing with either; the default
 * onWebViewCreate.
 */
internal object RteViewerCallback : Function2<PortfolioResource, RteViewer, Unit> {
    override fun invoke(p1: PortfolioResource, p2: RteViewer) = Unit
}
