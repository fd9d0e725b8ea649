/*
 * Progress callback that tracks the call, then forwards the oral submission item and progress to
 * the helper's updateProgress.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class OralSubmissionProgressHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource, Float) -> Unit {
    override fun invoke(resource: PortfolioResource, progress: Float) {
        model.tracker.track()
        // Progress is forwarded unchanged; a null submission or item skips the update but not the
        // tracking.
        resource.details().oralSubmission?.item()?.let { oralSubmissionItem ->
            model.oralSubmissionHelper.updateProgress(oralSubmissionItem, progress)
        }
    }
}
