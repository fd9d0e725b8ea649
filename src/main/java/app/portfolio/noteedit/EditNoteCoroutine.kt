/*
 * Saves changes to an existing portfolio note identified by the view model's loggableId. It flags
 * loading, uploads or removes media through the repository, then sends a teacher or a student edit
 * continuation depending on whether a studentId is set. Success emits the note's id as a
 * navigation argument. Failure resets loading and emits a generic error message.
 */
package app.portfolio.noteedit

import android.net.Uri
import app.portfolio.data.EditNoteResourceStudentContinuation
import app.portfolio.data.EditNoteResourceTeacherContinuation
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel
import portfolio.AssetKind
import portfolio.VisibilityLevel

class EditNoteCoroutine(
    private val viewModel: EditPortfolioNoteResourceViewModel,
    private val imageUri: Uri?,
    private val gradient: GradientPreset
) {
    suspend operator fun invoke() {
        // Without a loggableId there is no note to edit, so it returns before any loading state is
        // set or any request is made.
        val loggableId = viewModel.loggableId ?: return

        viewModel.updateState {
            copy(
                loading = true,
                loadingTransparentBackground = true
            )
        }

        val moreOptionsDialogUiState = viewModel.currentState.moreOptionsDialogUiState
        val body = viewModel.currentState.noteBody
        // This is true only when audio was loaded but the state no longer holds an audio item. For
        // example, playing data present with audioItem null gives true, and both present gives
        // false.
        val hasChangedAudioDescription = viewModel.audioPlayingData != null && viewModel.currentState.audioItem == null
        val photoDataIfUriChanged =
            with(viewModel.portfolioResourceRepository) {
                // Receives the removal flag, image URI and note id. Its result is passed as
                // imageData to whichever continuation runs.
                uploadOrRemoveAudioDescription(
                    hasChangedAudioDescription,
                    imageUri,
                    loggableId,
                    AssetKind.NOTE,
                    studentId = viewModel.studentId,
                )
            }

        with(viewModel.portfolioResourceRepository) {
            val studentId = viewModel.studentId
            val gradientId = gradient.id
            // A non-null studentId selects the teacher continuation with visibility and email
            // settings. Otherwise the student continuation is used.
            val executeRequest = studentId?.let {
                // privacy is read from the state as it is after the upload
                val currentOptions = viewModel.currentState.moreOptionsDialogUiState
                // The checks run in order, so ALL takes precedence over PARENTS_TEACHERS, and no
                // selected flag yields TEACHERS.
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

                executeRequest(
                    EditNoteResourceTeacherContinuation(
                        createdDate = moreOptionsDialogUiState.addedDateTime,
                        assetId = loggableId,
                        body = body,
                        imageData = photoDataIfUriChanged,
                        gradientId = gradientId,
                        visibilityLevel = visibilityLevel,
                        sendEmail = moreOptionsDialogUiState.notificationViaEmailEnabled,
                        repository = this,
                        studentId = studentId
                    )
                )
            } ?: executeRequest(
                EditNoteResourceStudentContinuation(
                    moreOptionsDialogUiState.addedDateTime,
                    loggableId,
                    body,
                    photoDataIfUriChanged,
                    gradientId,
                    this
                )
            )
            executeRequest
                .doOnSuccess {
                    // Emits the edited note's id, where creation emits null.
                    viewModel.sendEvent(
                        OptionalIdArgs(
                            optionalId = loggableId
                        )
                    )
                }.doOnError {
                    // Only failure clears loading, and loadingTransparentBackground keeps its
                    // value.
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
