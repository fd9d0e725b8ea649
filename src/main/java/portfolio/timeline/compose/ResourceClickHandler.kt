/*
 * Adapts a click on one resource to the timeline callbacks: each invocation passes its fixed
 * resource to onOralSubmissionProgressChangeFinish, with no progress value.
 */
package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

class ResourceClickHandler(
    private val callbacks: PortfolioTimelineCallBacks,
    private val resource: PortfolioResource,
) : () -> Unit {
    override fun invoke() = callbacks.onOralSubmissionProgressChangeFinish.invoke(resource)
}
