package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolio.timeline.async.OpenLinkEvent

internal class ResourceItemCommentHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // A missing gid becomes an empty string, so the comments screen still opens.
        viewModel.sendEvent(OpenLinkEvent(resource.loggable.gid.orEmpty()))
    }
}
