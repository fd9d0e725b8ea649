package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import kotlinx.coroutines.launch

internal class ResourceItemStarHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // Starring runs in the view model's scope, so it is cancelled when the view model is cleared.
        viewModel.scope.launch { viewModel.starResource(resource) }
    }
}
