/*
 * On a comment click, it stores the resource in the view model's thirdResource, then sends an
 * OpenLinkEvent built from the resource's loggable gid.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.timeline.async.OpenLinkEvent
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ResourceCommentClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(resource: PortfolioResource) {
        with(receiver) {
            thirdResource = resource
            // A null gid becomes an empty string, so the event is still sent.
            sendEvent(OpenLinkEvent(resource.loggable.gid.orEmpty()))
        }
    }
}
