/*
 * Stores a newly created rich-text viewer in rteViewers under the resource's prefixed id, where
 * GetCachedWebView reads it back. A later viewer for the same id replaces the earlier one.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.rte.viewer.ui.RteViewer

internal class WebViewCreated(private val viewModel: PortfolioTimelineViewModel) :
    (PortfolioResource, RteViewer) -> Unit {
    override fun invoke(resource: PortfolioResource, webView: RteViewer) {
        viewModel.rteViewers[resource.prefixedId] = webView
    }
}
