/*
 * Adds picked files to the portfolio timeline. If an asset number is set, the files are passed on
 * in an attachment event instead. Otherwise they are uploaded after a size check, and the first
 * page of the timeline is reloaded.
 */
package portfolio.timeline.async

import android.net.Uri
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.CreateFilesStudentAction
import portfolio.AssetKind
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R

class FilesSelectedJob(
    private val viewModel: PortfolioTimelineViewModel,
    private val uris: List<Uri>
) {
    suspend fun execute() {
        viewModel.assetNumber
            ?.also { assetNo ->
                viewModel.sendEvent(AssetAttachment(assetNo, AssetKind.FILE, uris))
                // This is a non-local return from execute, because also is inline, so nothing is
                // uploaded.
                return
            }

        // When validateUploadSizes rejects the selection, the job stops before loading is shown.
        if (viewModel.validateUploadSizes(uris).not()) {
            return
        }

        viewModel.setState(viewModel.state.copy(loading = true))
        executeRequest(CreateFilesStudentAction(uris, viewModel.portfolioResourceRepository)::execute)
            .doOnError { viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong))) }
        // Page 1 is reloaded even when the request failed.
        viewModel.loadTimelineResourceList(1)
    }
}
