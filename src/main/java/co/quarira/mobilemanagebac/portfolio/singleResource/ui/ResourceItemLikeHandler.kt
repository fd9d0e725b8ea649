package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import kotlinx.coroutines.launch

internal class ResourceItemLikeHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // Liking runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.likeResource(resource) }
    }
}
