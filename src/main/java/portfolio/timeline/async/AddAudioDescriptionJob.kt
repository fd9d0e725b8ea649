/*
 * Uploads a recorded audio description for a portfolio resource and updates the timeline view
 * model. It sets loading, clears the recording state and uploads through the repository. It then
 * attaches a success handler that swaps in the returned resource and an error handler that emits a
 * generic error. Finally it clears loading and discards the recording.
 */
package portfolio.timeline.async

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

suspend fun addAudioDescriptionToResource(
    model: PortfolioTimelineViewModel,
    resource: PortfolioResource,
    audioState: AudioRecordingReadyToSend
) {
    model.setState(
        model.getState().copy(
            loading = true,
            addButtonEnabled = true
        )
    )
    model.onRecordingStateChanged(null)
    val id = resource.loggable.id
    val type = resource.loggable.kind
    val file = model.portfolioResourceRepository.uploadOrRemoveAudioDescription(
        false,
        audioState.uri,
        loggableId = id,
        type,
        studentId = model.studentId
    )
    // A null upload result counts as failure and is reported as a generic error.
    if (file == null) {
        model.onEvent(ErrorMessage2(model.resourceManager.getString(R.string.something_went_wrong)))
    } else {
        model.requestResources(resource.loggable, file, null)
            .doOnSuccess {
                model.replaceResource(it)
            }
            .doOnError {
                model.onEvent(ErrorMessage2(model.resourceManager.getString(R.string.something_went_wrong)))
            }
    }

    model.setState(
        model.getState().copy(
            loading = false
        )
    )
    // Runs after both outcomes, so the recording is dropped even when the upload fails.
    model.audioRecordingHelper.discardRecording()
    model.onRecordingStateChanged(null)
}
