/*
 * Adds picked images to the portfolio timeline. If an asset number is set, the images are passed
 * on in an attachment event instead. Otherwise they are uploaded as photos after a size check, and
 * the first page of the timeline is reloaded.
 */
package portfolio.timeline.async

import android.net.Uri
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.CreatePhotosStudentAction
import portfolio.AssetKind
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R

class ImagesSelectedJob(
    private val viewModel: PortfolioTimelineViewModel,
    private val uris: List<Uri>
) {
    suspend fun execute() {
        viewModel.assetNumber
            ?.also { assetNo ->
                viewModel.sendEvent(AssetAttachment(assetNo, AssetKind.PHOTO, uris))
                // This non-local return ends execute, so the size check and upload are skipped.
                return
            }

        if (viewModel.validateUploadSizes(uris).not()) {
            return
        }

        viewModel.setState(viewModel.state.copy(loading = true))
        executeRequest(CreatePhotosStudentAction(uris, viewModel.portfolioResourceRepository)::execute)
            .doOnError { viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong))) }
        // Page 1 is reloaded after both success and failure.
        viewModel.loadTimelineResourceList(1)
    }
}
