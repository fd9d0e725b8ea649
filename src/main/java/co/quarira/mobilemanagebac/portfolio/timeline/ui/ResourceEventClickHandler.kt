/*
 * On a tap on an event attached to a resource, it stores the resource in thirdResource and then
 * navigates to the event's URL. If the event has no URL, it reports a localized no-access error
 * instead.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.R
import app.route.ErrorMessage2
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ResourceEventClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource, Event) -> Unit {

    override fun invoke(resource: PortfolioResource, item: Event) {
        with(receiver) {
            thirdResource = resource
            // thirdResource is set before either branch runs, so it is updated even on the error
            // path. The fallback sends ErrorMessage2 when url is null; an empty url string is not
            // null and still navigates.
            item.url?.let { sendEvent(NavigateToUrl(it)) }
                ?: sendEvent(ErrorMessage2(resourceManager.getString(R.string.error_have_no_access_to_page)))
        }
    }
}
