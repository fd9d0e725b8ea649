/*
 * Event click callback that navigates to the event's URL, or sends an error message when the event
 * has none.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import app.route.ErrorMessage2
import app.route.NavigateToUrl

class ResourceItemEventClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource, Event) -> Unit {
    override fun invoke(resource: PortfolioResource, event: Event) {
        // The error text is the localized error_have_no_access_to_page string, and the resource
        // argument is not used.
        event.url?.let { url ->
            model.sendEvent(NavigateToUrl(url))
        } ?: model.sendEvent(
            ErrorMessage2(model.resourceManager.getString(R.string.error_have_no_access_to_page))
        )
    }
}
