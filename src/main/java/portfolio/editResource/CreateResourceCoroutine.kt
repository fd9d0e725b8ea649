/*
 * Builds and sends a request that creates a portfolio resource for a student, then updates the
 * view model from the outcome. createResource first locks the screen and clears the website error,
 * trims the title and description, and uploads or removes the audio description. It then picks a
 * request type from loggableKind and sends it with executeRequest. The three collector classes are
 * the callbacks for success, validation failure and other errors, and each works on the same view
 * model.
 */
package portfolio.editResource

import android.net.Uri
import app.portfolio.data.CreateFilesTeacherAction
import app.portfolio.data.CreatePhotosTeacherAction
import app.portfolio.data.CreateWebsiteResourceTeacherContinuation
import portfolio.AssetKind
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel
import timber.log.Timber

/**
 * Reads currentState again after setState, so the snapshot used below already carries the loading
 * flags and the cleared website error.
 */
suspend fun EditPortfolioResourceViewModel.createResource(fileUri: Uri?) {
    setState(
        currentState.copy(
            loadingTransparentBackground = true,
            loading = true,
            doneButtonEnabled = false,
            websiteValidationError = null
        )
    )

    val state = currentState

    val title = state.titleText.trim()
    val description = state.descriptionText.trim()

    // Runs before the studentId check and before the kind is known, so it also runs for NOTE or a
    // missing student; its result is passed to every request type below.
    val audioDescriptionContinuation = portfolioResourceRepository.uploadOrRemoveAudioDescription(
        false,
        uri = fileUri,
        loggableId = loggableId,
        loggableKind,
        studentId = studentId
    )

    // The email flag counts only when the option is both shown and switched on; for example,
    // visible true with enabled false gives false.
    val shared = state.notificationViaEmailVisible && state.notificationViaEmailEnabled

    val id = studentId
    // With no student there is nothing to create for, so the function returns without sending a
    // request.
    if (id == null) {
        return
    }

    when (loggableKind) {
        AssetKind.PHOTO -> {
            val privacyVisibility = resolveVisibility()
            val data = CreatePhotosTeacherAction(
                studentId = id,
                repository = portfolioResourceRepository,
                privacyVisibility = privacyVisibility,
                description = description,
                title = title,
                audioDescription = audioDescriptionContinuation,
                files = state.fileList,
                fileLinks = null,
                addDateTime = state.addedDateTime,
                shared = shared
            )
            // On success the screen gets an event, a validation failure only logs the errors and
            // unlocks the form, and any other error also shows a generic message.
            executeRequest(data).doOnSuccess(CreateResourceSuccessCollector(this@createResource)::invoke).doOnValidation(
                ValidationErrorCollector(this@createResource)::invoke
            ).doOnError(CreateResourceErrorCollector(this@createResource)::invoke)
        }
        AssetKind.FILE -> {
            val privacyVisibility = resolveVisibility()
            val data = CreateFilesTeacherAction(
                studentId = id,
                repository = portfolioResourceRepository,
                privacyVisibility = privacyVisibility,
                description = description,
                title = title,
                audioDescription = audioDescriptionContinuation,
                files = state.fileList,
                addDateTime = state.addedDateTime,
                fileLinks = null,
                shared = shared
            )
            executeRequest(data).doOnSuccess(CreateResourceSuccessCollector(this@createResource)::invoke).doOnValidation(
                ValidationErrorCollector(this@createResource)::invoke
            ).doOnError(CreateResourceErrorCollector(this@createResource)::invoke)
        }
        // Websites and videos share one request type, which takes the collected URLs instead of
        // files and passes the email flag as requiresAudioAndVideoConsent.
        AssetKind.WEBSITE, AssetKind.VIDEO -> {
            val urls = collectWebsiteUrls()
            val privacyVisibility = resolveVisibility()
            val data = CreateWebsiteResourceTeacherContinuation(
                studentId = id,
                repository = portfolioResourceRepository,
                visibilityLevel = privacyVisibility,
                description = description,
                title = title,
                audioDescriptionId = audioDescriptionContinuation,
                urls = urls,
                startedAt = state.addedDateTime,
                requiresAudioAndVideoConsent = shared
            )
            executeRequest(data).doOnSuccess(CreateResourceSuccessCollector(this@createResource)::invoke).doOnValidation(
                ValidationErrorCollector(this@createResource)::invoke
            ).doOnError(CreateResourceErrorCollector(this@createResource)::invoke)
        }
        // Notes are not created here, so no request is sent.
        AssetKind.NOTE -> return
    }
}

/**
 * Sends IntValueEvent(null) and leaves the loading flags as they are.
 */
class CreateResourceSuccessCollector(private val viewModel: EditPortfolioResourceViewModel) {
    suspend operator fun invoke(it: Unit) {
        viewModel.sendEvent(IntValueEvent(null))
    }
}

/**
 * Resets loading and re-enables the done button so the user can correct the form; the error map is
 * only logged.
 */
class ValidationErrorCollector(private val viewModel: EditPortfolioResourceViewModel) {
    suspend operator fun invoke(e: Throwable, errors: Map<*, *>) {
        Timber.d("doOnValidation: $errors")
        viewModel.setState(
            viewModel.currentState.copy(loading = false, doneButtonEnabled = true)
        )
    }
}

/**
 * Shows the localized "something went wrong" message and then unlocks the form the same way a
 * validation failure does.
 */
class CreateResourceErrorCollector(private val viewModel: EditPortfolioResourceViewModel) {
    suspend operator fun invoke(e: Throwable) {
        Timber.d("doOnError: $e")
        viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        viewModel.setState(
            viewModel.currentState.copy(loading = false, doneButtonEnabled = true)
        )
    }
}
