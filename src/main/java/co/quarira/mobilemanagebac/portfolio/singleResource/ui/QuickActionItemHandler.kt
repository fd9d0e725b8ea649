/*
 * Routes a quick-action tap on a resource to the view model. Text edit, voice recording and camera
 * store the resource as pendingResource and start their flow, gallery opens an image and copy
 * copies the resource. Actions not listed are ignored.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import android.net.Uri
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolioevents.OpenImageEvent
import portfolioevents.OpenCameraEvent
import portfolioevents.EditTextNoteEvent
import portfoliomodel.PortfolioResourceQuickAction

internal class QuickActionItemHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResourceQuickAction, PortfolioResource, Int) -> Unit {
    override fun invoke(quickAction: PortfolioResourceQuickAction, resource: PortfolioResource, index: Int) {
        when (quickAction) {
            PortfolioResourceQuickAction.TEXT -> {
                // A resource without text opens the editor with an empty string.
                viewModel.sendEvent(EditTextNoteEvent(resource.details.text.orEmpty()))
                viewModel.pendingResource = resource
            }

            PortfolioResourceQuickAction.VOICE -> {
                viewModel.pendingResource = resource
                viewModel.startAudioRecording(AudioRecordingState.Initial)
            }

            PortfolioResourceQuickAction.PHOTO -> {
                viewModel.pendingResource = resource
                viewModel.sendEvent(OpenCameraEvent())
            }

            PortfolioResourceQuickAction.GALLERY -> handleGalleryClick(resource, index)
            // The tapped index goes to copyResource as is.
            PortfolioResourceQuickAction.COPY -> viewModel.copyResource(resource, index)
            else -> Unit
        }
    }

    /**
     * Picks the list by the resource type's ordinal and opens the image at index; because of
     * getOrNull, an index past the end (say 5 with 3 photos), a null list or a null URL sends no
     * event.
     */
    private fun handleGalleryClick(resource: PortfolioResource, index: Int) {
        // Ordinal 0 holds file assets, ordinal 3 a photo gallery
        when (resource.details.type.ordinal) {
            0 -> {
                val url = resource.details.assets?.getOrNull(index)?.url()
                url?.let { Uri.parse(it) }?.let { uri -> viewModel.sendEvent(OpenImageEvent(uri)) }
            }

            3 -> {
                val url = resource.details.photos?.getOrNull(index)?.url()
                url?.let { Uri.parse(it) }?.let { uri -> viewModel.sendEvent(OpenImageEvent(uri)) }
            }

            else -> Unit
        }
    }
}
