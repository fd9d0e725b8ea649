/*
 * Click handler implementing () -> Unit that, when invoked, passes its captured resource to
 * callbacks.onOralSubmissionActionClick.
 */
package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

internal class ResourceClickAction(
    private val callbacks: PortfolioTimelineCallBacks,
    private val resource: PortfolioResource
) : () -> Unit {

    override fun invoke() {
        callbacks.onOralSubmissionActionClick(resource)
    }
}
