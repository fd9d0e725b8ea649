/*
 * Starts a coroutine on the view model's scope that runs resourceLikeClick for the tapped resource
 * with resourceActionsRepository. invoke returns without waiting for it to finish.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import kotlinx.coroutines.launch
import portfolio.timeline.async.resourceLikeClick

class ResourceLikeClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(data: PortfolioResource) {
        with(receiver) {
            scope.launch { resourceLikeClick(data, resourceActionsRepository) }
        }
    }
}
