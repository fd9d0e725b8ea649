/*
 * Oral submission action callback that tracks the call, then passes the resource's oral submission
 * item to startAction on the helper.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class OralSubmissionActionHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        model.tracker.track()
        // With no submission or item, tracking still runs but startAction is skipped.
        resource.details().oralSubmission?.item()?.let { oralSubmissionItem ->
            model.oralSubmissionHelper.startAction(oralSubmissionItem)
        }
    }
}
