/*
 * Updates the description of the selected timeline resource and swaps the returned resource into
 * the view model. Loading is shown with a transparent background during the request and cleared
 * afterwards on both success and failure.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ErrorMessage

class DescriptionEditJob(
    private val viewModel: PortfolioTimelineViewModel,
    private val description: String
) {
    suspend fun execute() {
        // With no selected resource the job ends before changing the loading state.
        val currentResource = viewModel.secondResource
            ?: return

        viewModel.setState(viewModel.state.copy(loading = true, loadingTransparentBackground = true))

        viewModel.requestResources(
            loggable = currentResource.loggable,
            audioDescriptionId = null,
            description = description
        )
            .doOnSuccess { viewModel.replaceResource(it) }
            .doOnError {
                val msg = viewModel.resourceManager.getString(R.string.something_went_wrong)
                viewModel.sendEvent(ErrorMessage(msg))
            }

        viewModel.setState(viewModel.state.copy(loading = false))
    }
}
