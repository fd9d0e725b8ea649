/*
 * On a long click on a note, copies the resource only when its quick actions include COPY;
 * otherwise the click does nothing.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolio.AssetAction

internal class NoteLongClickHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        if (AssetAction.COPY in resource.quickActionList) {
            viewModel.copyResource(resource, 0)
        }
    }
}
