/*
 * Handles a video captured to cameraUri. Once it passes the size check, it is either sent as an
 * AssetAttachment event for assetNumber or uploaded as a new file resource, after which the
 * timeline reloads.
 */
package portfolio.timeline.async

import app.portfolio.data.CreateFilesStudentAction
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.AssetKind

suspend fun PortfolioTimelineViewModel.videoTaken() {
    val uri = cameraUri
    // A missing uri or a failed size check ends the call without any event.
    if (uri != null) {
        val array = listOf(uri)
        if (validateUploadSizes(array)) {
            // A local copy lets Kotlin smart-cast the value to non-null.
            val assetNumber = assetNumber
            if (assetNumber != null) {
                sendEvent(AssetAttachment(assetNumber, AssetKind.FILE, listOf(uri)))
            } else {
                // loading is set before the upload, and loadTimelineResourceList(1) runs whether
                // or not the request failed.
                setState(getState().copy(loading = true))
                executeRequest(
                    CreateFilesStudentAction(
                        uris = listOf(uri),
                        repository = portfolioResourceRepository,
                    )::execute
                ).doOnError { sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong))) }
                loadTimelineResourceList(1)
            }
        }
    }
}
