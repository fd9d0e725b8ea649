package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import co.quarira.rte.viewer.ui.RteViewer

class WebViewCreatedHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource, RteViewer) -> Unit {
    override fun invoke(resource: PortfolioResource, webView: RteViewer) {
        // Keyed by the resource's prefixed id, so a later viewer for the same resource replaces the earlier one
        // in rteViewers.
        model.rteViewers[resource.prefixedId] = webView
    }
}
