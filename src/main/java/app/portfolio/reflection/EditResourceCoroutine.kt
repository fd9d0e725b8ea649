/*
 * Saves the edited reflection. It locks the screen, trims the title and description, and sends a
 * student or a teacher edit request depending on whether the view model has a studentId. Success
 * emits an IndexedEvent. Validation failures and errors are logged and turn loading off and the
 * done button back on, so the user can submit again. The view model must already hold a
 * loggableId, or nothing happens.
 */
package app.portfolio.reflection

import app.portfolio.data.EditReflectionStudentAction
import app.portfolio.data.EditReflectionTeacherAction
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel
import timber.log.Timber

class EditResourceCoroutine(private val viewModel: EditPortfolioReflectionViewModel) {
    suspend fun execute() {
        // Without a loggable id there is nothing to edit, so the call returns before touching
        // state.
        val resourceId = viewModel.loggableId ?: return
        // Keeps the done button disabled while the suspended request is in flight.
        viewModel.state = viewModel.state.copy(loadingTransparentBackground = true, loading = true, doneButtonEnabled = false)
        val title = viewModel.state.titleText.trim()
        val description = viewModel.state.descriptionBody.trim()
        val studentId = viewModel.studentId
        // A null studentId selects the student request. A set studentId selects the teacher
        // request, which also sends draftSelected as send2Student.
        if (studentId == null) {
            executeRequest(
                EditReflectionStudentAction(
                    addedDate = viewModel.state.addedDateTime,
                    id = resourceId,
                    description = description,
                    title = title,
                    reflectionRepository = viewModel.reflectionRepository
                )
            ).doOnSuccess {
                // The event carries resourceId, not loggableId, and falls back to 0 when it is
                // null.
                viewModel.sendEvent(IndexedEvent(viewModel.resourceId ?: 0))
            }.doOnValidation { _, errors ->
                Timber.d("doOnValidation: $errors")
                viewModel.state = viewModel.state.copy(loading = false, doneButtonEnabled = true)
            }.doOnError {
                Timber.d("doOnError: $it")
                viewModel.state = viewModel.state.copy(loading = false, doneButtonEnabled = true)
            }
        } else {
            executeRequest(
                EditReflectionTeacherAction(
                    addedDate = viewModel.state.addedDateTime,
                    send2Student = viewModel.state.draftSelected,
                    id = resourceId,
                    description = description,
                    title = title,
                    reflectionRepository = viewModel.reflectionRepository,
                    studentId
                )
            ).doOnSuccess {
                viewModel.sendEvent(IndexedEvent(viewModel.resourceId ?: 0))
            }.doOnValidation { _, errors ->
                Timber.d("doOnValidation: $errors")
                viewModel.state = viewModel.state.copy(loading = false, doneButtonEnabled = true)
            }.doOnError {
                Timber.d("doOnError: $it")
                viewModel.state = viewModel.state.copy(loading = false, doneButtonEnabled = true)
            }
        }
    }
}
