/*
 * Uploads each picked file against the selected action item's event, then opens the event's URL if
 * it has one.
 */
package portfolio.timeline.async

import android.net.Uri
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.NavigateToUrl

class FilePickerResultJob(
    private val viewModel: PortfolioTimelineViewModel,
    private val uris: List<Uri>
) {
    suspend fun execute() {
        val currentActionItem = viewModel.fourthResource
            ?: return

        val event = currentActionItem.loggable.event
            ?: return

        val eventId = event.dropboxId
            ?: return

        // Falls back to -1 when no user id is stored.
        val userId = viewModel.mbSharedPreferences.getInt("user_id", -1)
        uris.forEach { viewModel.submissionUploadManager.uploadSubmissionFile(it, event.name, eventId, userId) }

        event.url
            ?.let {
                // The action item moves into thirdResource before navigating, and fourthResource
                // is cleared.
                viewModel.thirdResource = viewModel.fourthResource
                viewModel.fourthResource = null

                viewModel.sendEvent(NavigateToUrl(it))
            }
    }
}
