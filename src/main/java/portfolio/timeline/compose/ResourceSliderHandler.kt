/*
 * Binds one resource to a slider's change listener: each progress float it receives is passed,
 * together with that resource, to onOralSubmissionProgressChange.
 */
package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks

class ResourceSliderHandler(
    private val callbacks: PortfolioTimelineCallBacks,
    private val resource: PortfolioResource,
) : (Float) -> Unit {
    override fun invoke(progress: Float) = callbacks.onOralSubmissionProgressChange.invoke(resource, progress)
}
