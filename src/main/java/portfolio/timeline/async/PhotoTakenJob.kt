/*
 * Handles the photo stored in takePhotoUri after the camera returns. The photo must pass the size
 * check first. It is then sent in an attachment event if an asset number is set, or otherwise
 * uploaded as a timeline photo, after which the first page is reloaded.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.CreatePhotosStudentAction
import portfolio.AssetKind
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R

class PhotoTakenJob(
    private val viewModel: PortfolioTimelineViewModel
) {
    suspend fun execute() {
        val uri = viewModel.takePhotoUri
            ?: return

        // Unlike the picker jobs, the size check here runs before the asset-number branch, so it
        // applies to attachments too.
        if (viewModel.validateUploadSizes(listOf(uri)).not()) {
            return
        }

        // also returns the non-null asset number, so the run block below executes only when
        // assetNumber is null.
        viewModel.assetNumber
            ?.also { assetNo ->
                viewModel.sendEvent(AssetAttachment(assetNo, AssetKind.PHOTO, listOf(uri)))
            }
            ?: run {
                viewModel.setState(viewModel.state.copy(loading = true))
                executeRequest(CreatePhotosStudentAction(listOf(uri), viewModel.portfolioResourceRepository)::execute)
                    .doOnError { viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong))) }
                viewModel.loadTimelineResourceList(1)
            }
    }
}
