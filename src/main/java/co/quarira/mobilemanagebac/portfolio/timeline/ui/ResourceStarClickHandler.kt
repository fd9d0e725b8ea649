/*
 * Starts a coroutine on the view model's scope that runs resourceStarClick for the tapped resource
 * with resourceActionsRepository. invoke returns without waiting for it to finish.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import kotlinx.coroutines.launch
import portfolio.timeline.async.resourceStarClick

class ResourceStarClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(data: PortfolioResource) {
        with(receiver) {
            scope.launch { resourceStarClick(data, resourceActionsRepository) }
        }
    }
}
