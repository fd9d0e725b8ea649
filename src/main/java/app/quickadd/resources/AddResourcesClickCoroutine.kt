/*
 * Validates the quick-add resource form for the selected resource type and, when the form is
 * valid, uploads it through the view model's upload manager. The view model supplies the state,
 * URL validation, strings and event sending. This class writes validation errors or the loading
 * flag back as state copies, and sends a success event. Invoking it suspends until the request
 * finishes.
 */
package app.quickadd.resources

import app.ui2.DateFormats
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel
import addresources.AddFilesResourceBlock
import addresources.AddPhotosResourceBlock
import addresources.AddVideosResourceBlock
import addresources.AddWebsitesResourceBlock
import co.quarira.mobilemanagebac.login.data.executeRequest

class AddResourcesClickCoroutine(private val viewModel: AddResourcesViewModel) {
    suspend operator fun invoke() {
        // Title, description and the server-formatted date are captured once here, so the state
        // copies made below do not change these values.
        val value = viewModel.state.title
        val value2 = viewModel.state.description
        val formattedDateAdded = DateFormats.serverDateFormatter.format(viewModel.state.dateAdded)
        val uploadManager = viewModel.uploadManager
        // Each branch either returns early with an error written into state or runs one request,
        // so result is reached only after a send.
        val result = when (viewModel.state.type) {
            // Scanned coursework is uploaded the same way as plain files
            ResourceType.FILES, ResourceType.SCANNED_COURSEWORK -> {
                val files = viewModel.state.files
                if (files.isEmpty()) {
                    viewModel.state =
                        viewModel.state.copy(filesError = viewModel.resourceManager.getString(R.string.can_t_be_blank))

                    // Returning here skips the loading flag and the success event, which leaves
                    // the form editable with the error shown.
                    return
                }
                viewModel.state = viewModel.state.copy(loadingAndActionButtonDisabled = true)
                executeRequest { AddFilesResourceBlock(uploadManager, value, value2, formattedDateAdded, files)() }
            }
            ResourceType.WEBSITES -> {
                val urls = viewModel.validateUrls(viewModel.state.websites)
                // One entry with a non-null errorRes is enough to stop, and the validated list is
                // stored back so that each entry shows its own error.
                if (!urls.all { it.errorRes == null }) {
                    viewModel.state = viewModel.state.copy(websites = urls)
                    return
                }
                viewModel.state = viewModel.state.copy(loadingAndActionButtonDisabled = true)
                // Only the links that are sent are trimmed, while state keeps the entries as
                // typed.
                val links = urls.map { it.value.trim() }
                executeRequest { AddWebsitesResourceBlock(uploadManager, value, value2, formattedDateAdded, links)() }
            }
            ResourceType.VIDEOS -> {
                val urls = viewModel.validateUrls(viewModel.state.videos)
                if (!urls.all { it.errorRes == null }) {
                    viewModel.state = viewModel.state.copy(videos = urls)
                    return
                }
                viewModel.state = viewModel.state.copy(loadingAndActionButtonDisabled = true)
                val links = urls.map { it.value.trim() }
                executeRequest { AddVideosResourceBlock(uploadManager, value, value2, formattedDateAdded, links)() }
            }
            ResourceType.PHOTOS -> {
                val photos = viewModel.state.photos
                if (photos.isEmpty()) {
                    viewModel.state =
                        viewModel.state.copy(photosError = viewModel.resourceManager.getString(R.string.can_t_be_blank))

                    return
                }
                viewModel.state = viewModel.state.copy(loadingAndActionButtonDisabled = true)
                executeRequest { AddPhotosResourceBlock(uploadManager, value, value2, formattedDateAdded, photos)() }
            }
        }
        result.doOnSuccess {
            viewModel.sendEvent(ShowQuickAddActionSuccessEvent(
                titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                subtitleRes = StringUiData.Resource(R.string.resource_add_success_subtitle)
            ))
        }
        // The button is re-enabled after every completed request, successful or not, and only
        // after the success event has been sent.
        viewModel.state = viewModel.state.copy(loadingAndActionButtonDisabled = false)
    }
}
