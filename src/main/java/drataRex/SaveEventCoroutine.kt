/*
 * Saves the edited task entity with an update request when the view model is in edit mode, or an
 * add request otherwise. The request outcome is then mapped to state and events through chained
 * handlers. Success, error and failure each clear the loading flag. Success then either opens the
 * returned URL or reports a successful save. Validation errors are handled in a new coroutine, and
 * a connection error sends a no-internet message.
 */
package drataRex

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.data.EditTaskEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.edittask.AddTaskContinuation
import app.edittask.UpdateTaskContinuation
import timber.log.Timber

internal class SaveEventCoroutine(
    private val entity: EditTaskEntity,
    private val viewModel: EditTaskViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(callerScope: CoroutineScope) {
        viewModel.run {
            (if (isEditMode) {
                // Only the update request receives eventId. Both requests get the same repository,
                // role, union type, union id and entity.
                executeRequest(
                    block = UpdateTaskContinuation(
                        repository = formatter,
                        role = role,
                        union = unionType,
                        unionId = unionId,
                        eventId = eventId,
                        entity = entity
                    )
                )
            } else {
                executeRequest(
                    block = AddTaskContinuation(
                        repository = formatter,
                        role = role,
                        union = unionType,
                        unionId = unionId,
                        entity = entity
                    )
                )
            })
                // Each handler returns the result so the next one is chained on it.
                .doOnSuccess {
                    setState(state.copy(loading = false))
                    // A success without a URL is reported to the UI as a successful save.
                    if (!it.url.isNullOrEmpty()) {
                        sendEvent(OpenUrlAction(it.url, isEditMode))
                    } else {
                        sendEvent(SaveStatusEvent(success = true))
                    }
                }
                .doOnError {
                    setState(state.copy(loading = false))
                }
                .doOnFailure { _, _ ->
                    setState(state.copy(loading = false))
                }
                .doOnValidation { cause, errors ->
                    Timber.d("Save Event. $entity")
                    // Launched on the view model's scope instead of being awaited, so this handler
                    // returns before the validation errors are processed.
                    scope.launch {
                        HandleValidationErrorsSuspendLambda(
                            viewModel = viewModel,
                            errors = errors,
                            cause = cause
                        )()
                    }
                }
                .doOnConnectionError {
                    // Unlike the success, error and failure handlers, this one does not reset the
                    // loading flag.
                    sendEvent(ErrorMessage2(resourceManager.getString(R.string.no_internet_connection)))
                }
        }
    }

}
