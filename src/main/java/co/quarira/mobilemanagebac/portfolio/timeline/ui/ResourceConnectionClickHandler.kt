/*
 * Supplies the timeline with a (PortfolioResource) -> Unit callback for connection clicks. Like
 * the other handlers, it is built from the timeline view model.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ResourceConnectionClickHandler(private val viewModel: PortfolioTimelineViewModel) : (PortfolioResource) -> Unit {

    // Connection clicks trigger no action.
    override fun invoke(p1: PortfolioResource) {
    }
}
