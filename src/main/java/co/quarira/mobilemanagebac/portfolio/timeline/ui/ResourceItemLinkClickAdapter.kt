/*
 * Opens a tapped link inside a resource by sending the view model a NavigateToUrl event built from
 * the link string exactly as received.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.NavigateToUrl

internal class ResourceItemLinkClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, String) -> Unit {
    override fun invoke(resource: PortfolioResource, link: String) {
        viewModel.sendEvent(event = NavigateToUrl(url = link))
    }
}
