/*
 * Creates a new portfolio note. It flags the view model as loading, uploads the chosen image
 * through the repository, then sends a teacher or a student create action depending on whether the
 * view model has a studentId. The outcome goes back to the view model as events: a navigation
 * argument on success, an error message on failure. Apart from the image URI and gradient, every
 * input is read from the view model's current state.
 */
package app.portfolio.noteedit

import android.net.Uri
import app.portfolio.data.CreateNoteStudentAction
import app.portfolio.data.CreateNoteTeacherAction
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel
import portfolio.AssetKind
import portfolio.VisibilityLevel

class CreateNoteCoroutine(
    private val viewModel: EditPortfolioNoteResourceViewModel,
    private val imageUri: Uri?,
    private val gradient: GradientPreset
) {

    suspend operator fun invoke() {
        viewModel.updateState {
            copy(
                loading = true,
                loadingTransparentBackground = true
            )
        }

        // This snapshot is taken before the upload. The date and email flag below come from it,
        // while body and privacy are read afterwards.
        val moreOptionsDialogUiState = viewModel.currentState.moreOptionsDialogUiState
        // Passes false as the first flag, whereas the edit path computes it. The returned value
        // becomes imageData in either action.
        val imageData = viewModel.portfolioResourceRepository.uploadOrRemoveAudioDescription(
            false,
            imageUri,
            loggableId = viewModel.loggableId,
            AssetKind.NOTE,
            studentId = viewModel.studentId,
        )

        val body = viewModel.currentState.noteBody

        val gradientId = gradient.id

        with(viewModel.portfolioResourceRepository) {
            val executeRequest = viewModel.studentId
                ?.let { studentId ->

                    // privacy is read from the state as it is after the upload
                    val currentOptions = viewModel.currentState.moreOptionsDialogUiState
                    // The first matching flag wins. With both privacy flags set the level is ALL,
                    // and with neither it falls back to TEACHERS.
                    val visibilityLevel = when {
                        currentOptions.privacyStudentsParentsTeachersSelected -> {
                            VisibilityLevel.ALL
                        }

                        currentOptions.privacyParentsTeachersSelected -> {
                            VisibilityLevel.PARENTS_TEACHERS
                        }

                        else -> {
                            VisibilityLevel.TEACHERS
                        }
                    }

                    // Only the teacher action carries visibility, email notification and
                    // studentId. The student action below gets just date, body, image, gradient
                    // and the repository.
                    executeRequest(
                        CreateNoteTeacherAction(
                            createdDate = moreOptionsDialogUiState.addedDateTime,
                            body = body,
                            imageData = imageData,
                            gradients = gradientId,
                            visibilityLevel = visibilityLevel,
                            notifyViaEmail = moreOptionsDialogUiState.notificationViaEmailEnabled,
                            portfolioResourceRepository = this,
                            studentId = studentId
                        )
                    )
                }
                ?: executeRequest(
                    CreateNoteStudentAction(
                        moreOptionsDialogUiState.addedDateTime,
                        body,
                        imageData,
                        gradientId,
                        this
                    )
                )
            executeRequest
                .doOnSuccess {
                    // Success sends a null id, whereas editing sends the note's id.
                    viewModel.sendEvent(OptionalIdArgs(optionalId = null))
                }.doOnError {
                    // Only the failure path resets loading, and the failure detail itself is
                    // replaced by a generic string resource.
                    viewModel.updateState {
                        copy(
                            loading = false
                        )
                    }
                    viewModel.sendEvent(
                        ErrorMessage(
                            message = viewModel.resourceManager.getString(R.string.something_went_wrong)
                        )
                    )
                }
        }
    }
}
