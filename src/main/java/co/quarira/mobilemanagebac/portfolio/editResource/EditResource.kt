package co.quarira.mobilemanagebac.portfolio.editResource

import android.net.Uri
import app.portfolio.data.EditFilesResourceStudentContinuation
import app.portfolio.data.EditPhotosResourceStudentContinuation
import app.portfolio.data.EditWebsiteResourceStudentContinuation
import co.quarira.mobilemanagebac.app.portfolio.model.LoggableKind
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel
import logging.Logger

/**
 * Saves the edited resource and reports the outcome. Does nothing when there is no loggableId. A
 * Statements resource returns early and never clears the loading state.
 */
suspend fun EditPortfolioResourceViewModel.editResource(audioUri: Uri?) {
    val loggableId = this.loggableId ?: return
    setState(
        getState().copy(
            loadingTransparentBackground = true,
            loading = true,
            doneButtonEnabled = false,
            isEditing = false,
        )
    )

    // This runs before the save so the server copies of removed files and photos are deleted
    // first. The state is read only after it completes, so any changes it makes are included.
    deleteFilesPhotosFromServer()
    val state = getState()
    val title = getState().titleText.trim()
    val description = getState().descriptionText.trim()

    // The audio description is removed when one existed before and the state no longer holds it
    val audioDescriptionUrl = repository.uploadOrRemoveAudioDescription(
        isResourceInit = existingAudioDescriptionUrl != null && getState().audioDescriptionUrl == null,
        audioRecordingUri = audioUri,
        loggableId = loggableId,
        loggableType = loggableKind,
        ownerUserIdToAccess = studentId,
    )

    // A non-null studentId means the resource is edited on behalf of that student. These
    // repository calls pass the student as the owner and include a sharing option.
    val result = if (studentId != null) {
        when (loggableKind) {
            LoggableKind.Files -> repository.saveResource(
                loggableId = loggableId,
                resources = state.fileList,
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveSharingOption(),
                ownerUserIdToAccess = studentId,
            )

            LoggableKind.Website, LoggableKind.Video -> repository.submitResource(
                loggableId = loggableId,
                resources = collectWebsiteUrls(),
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveSharingOption(),
                ownerUserIdToAccess = studentId,
            )

            LoggableKind.Images -> repository.updateResource(
                loggableId = loggableId,
                resources = state.fileList,
                title = title,
                description = description,
                audioDescriptionUrl = audioDescriptionUrl,
                addedFilesDateTime = state.addedDateTime,
                sharingOption = resolveSharingOption(),
                ownerUserIdToAccess = studentId,
            )

            // Statements returns from the whole function, so it sends no event and does not reset
            // loading or doneButtonEnabled.
            LoggableKind.Statements -> return
        }
    } else {
        // With no studentId, each edit goes through a student continuation request. These calls
        // pass no sharing option and set tagDashboardInterests to null.
        when (loggableKind) {
            LoggableKind.Files -> EditFilesResourceStudentContinuation(
                loggableId = loggableId,
                repository = repository,
                description = description,
                title = title,
                audioDescriptionUrl = audioDescriptionUrl,
                files = state.fileList,
                tagDashboardInterests = null,
                addedDateTime = state.addedDateTime,
            ).executeRequest()

            LoggableKind.Images -> EditPhotosResourceStudentContinuation(
                loggableId = loggableId,
                repository = repository,
                description = description,
                title = title,
                audioDescriptionUrl = audioDescriptionUrl,
                images = state.fileList,
                tagDashboardInterests = null,
                addedDateTime = state.addedDateTime,
            ).executeRequest()

            LoggableKind.Video, LoggableKind.Website -> EditWebsiteResourceStudentContinuation(
                loggableId = loggableId,
                repository = repository,
                description = description,
                title = title,
                audioDescriptionUrl = audioDescriptionUrl,
                websiteLinks = collectWebsiteUrls(),
                tagDashboardInterests = null,
                addedDateTime = state.addedDateTime,
            ).executeRequest()

            LoggableKind.Statements -> return
        }
    }

    // On success only an event carrying loggableId is sent, and loading stays on. On a validation
    // failure or an error, the spinner is cleared and Done is enabled again so the user can retry.
    result
        .doOnSuccess { sendEvent(IntValueEvent(loggableId)) }
        .doOnValidation { _, map ->
            Logger.logD("doOnValidation: $map")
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
