/*
 * Looks up the rich-text viewer cached for a resource in rteViewers by its prefixed id, and
 * returns null when none is stored. WebViewCreated fills the map.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.rte.viewer.ui.RteViewer

internal class GetCachedWebView(private val viewModel: PortfolioTimelineViewModel) :
    (PortfolioResource) -> RteViewer? {
    override fun invoke(item: PortfolioResource): RteViewer? {
        return viewModel.rteViewers[item.prefixedId]
    }
}
