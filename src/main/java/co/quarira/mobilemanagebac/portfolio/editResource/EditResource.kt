/*
 * Saves edits to a portfolio resource from the edit view model. It puts the screen into a loading
 * state and uploads pending files. It then updates or removes the audio description and sends the
 * resource by asset kind: when studentId is set it goes to a repository call, otherwise to a
 * continuation run through executeRequest. Each path gives a result handled the same way: success
 * emits an event carrying the resource id, while validation failures or errors clear loading and
 * re-enable the done button.
 */
package co.quarira.mobilemanagebac.portfolio.editResource

import android.net.Uri
import app.portfolio.data.EditFilesResourceStudentContinuation
import app.portfolio.data.EditPhotosResourceStudentContinuation
import app.portfolio.data.EditWebsiteResourceStudentContinuation
import portfolio.AssetKind
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel
import portfolio.editResource.IntValueEvent
import logging.Logger

suspend fun EditPortfolioResourceViewModel.editResource(audioUri: Uri?) {
    // Without an id there is nothing to save, so the function exits before touching state and no
    // loading indicator appears.
    val loggableId = this.loggableId ?: return
    // Disabling the done button while this suspends keeps the user from starting a second save of
    // the same resource.
    setState(
        getState().copy(
            loadingTransparentBackground = true,
            loading = true,
            doneButtonEnabled = false,
        )
    )

    uploadPendingFiles()
    // The snapshot is read only after uploadPendingFiles returns, so anything that call writes to
    // state is part of what gets saved.
    val state = getState()
    // Trimming keeps leading and trailing whitespace out of the saved title and description.
    val title = getState().titleText.trim()
    val description = getState().descriptionText.trim()

    // The audio description is removed when one existed before and the state no longer holds it
    val audioDescriptionUrl = portfolioResourceRepository.uploadOrRemoveAudioDescription(
        audioPlayingState != null && getState().audioItem == null,
        audioUri,
        loggableId = loggableId,
        loggableKind,
        studentId = studentId,
    )

    // A non-null studentId selects repository calls that pass it as ownerUserIdToAccess; otherwise
    // the continuation classes are used and take no owner id.
    val result = if (studentId != null) {
        when (loggableKind) {
            AssetKind.FILE -> portfolioResourceRepository.saveResource(
                loggableId = loggableId,
                resources = state.fileList,
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveVisibility(),
                ownerUserIdToAccess = studentId,
            )

            // Video and website resources both save the collected link URLs rather than the file
            // list.
            AssetKind.WEBSITE, AssetKind.VIDEO -> portfolioResourceRepository.submitResource(
                loggableId = loggableId,
                resources = collectWebsiteUrls(),
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveVisibility(),
                ownerUserIdToAccess = studentId,
            )

            AssetKind.PHOTO -> portfolioResourceRepository.updateResource(
                loggableId = loggableId,
                resources = state.fileList,
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveVisibility(),
                ownerUserIdToAccess = studentId,
            )

            AssetKind.NOTE -> return
        }
    } else {
        when (loggableKind) {
            // The continuation is built and invoked inside executeRequest, so its outcome is
            // handled by the same chain as the repository branches.
            AssetKind.FILE -> executeRequest { EditFilesResourceStudentContinuation(
                resourceId = loggableId,
                repository = portfolioResourceRepository,
                description = description,
                title = title,
                url = audioDescriptionUrl,
                files = state.fileList,
                startedAt = state.addedDateTime,
            )() }

            AssetKind.PHOTO -> executeRequest { EditPhotosResourceStudentContinuation(
                loggableId = loggableId,
                repository = portfolioResourceRepository,
                description = description,
                title = title,
                audioDescriptionUrl = audioDescriptionUrl,
                images = state.fileList,
                addedDateTime = state.addedDateTime,
            )() }

            AssetKind.VIDEO, AssetKind.WEBSITE -> executeRequest { EditWebsiteResourceStudentContinuation(
                loggableId = loggableId,
                repository = portfolioResourceRepository,
                description = description,
                title = title,
                audioDescriptionUrl = audioDescriptionUrl,
                websiteLinks = collectWebsiteUrls(),
                addedDateTime = state.addedDateTime,
            )() }

            AssetKind.NOTE -> return
        }
    }

    // Only the validation and error handlers reset loading and the done button; on success the
    // screen keeps its loading state and the event is sent instead.
    result
        .doOnSuccess { sendEvent(IntValueEvent(loggableId)) }
        .doOnValidation { _, map ->
            Logger.logD("doOnValidation: $map")
            // Clearing loading and re-enabling done lets the user correct the input and try again.
            setState(
                getState().copy(
                    loading = false,
                    doneButtonEnabled = true,
                )
            )
        }
        .doOnError { throwable ->
            Logger.logD("doOnError: $throwable")
            setState(
                getState().copy(
                    loading = false,
                    doneButtonEnabled = true,
                )
            )
        }
}
