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

/**
 * Sends the entity to the server as an update in edit mode or as a new task otherwise, then
 * reports the outcome.
 */
internal class SaveEventCoroutine(
    private val entity: EditTaskEntity,
    private val viewModel: EditTaskViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(callerScope: CoroutineScope) {
        viewModel.run {
            (if (isEditMode) {
                executeRequest(
                    request = UpdateTaskContinuation(
                        repository = repository,
                        role = role,
                        unionType = unionType,
                        unionId = unionId,
                        eventId = eventId,
                        entity = entity,
                        null
                    )
                )
            } else {
                executeRequest(
                    request = AddTaskContinuation(
                        repository = repository,
                        role = role,
                        unionType = unionType,
                        unionId = unionId,
                        entity = entity,
                        null
                    )
                )
            })
                // Each handler returns the result so the next one is chained on it.
                .doOnSuccess {
                    // Loading is cleared before routing, so the state is updated on both the URL
                    // and no-URL paths.
                    setState(state.copy(isLoading = false))
                    // A success without a URL is still reported to the UI as a failed save.
                    if (!it.url.isNullOrEmpty()) {
                        sendEvent(OpenUrlAction(it.url, isEditMode))
                    } else {
                        sendEvent(SaveStatusEvent(success = false))
                    }
                }
                .doOnError {
                    // Both error and failure paths only clear loading and send no event.
                    setState(state.copy(isLoading = false))
                }
                .doOnFailure { _, _ ->
                    setState(state.copy(isLoading = false))
                }
                .doOnValidation { errors, attachmentErrors ->
                    Timber.d("Save Event. $entity")
                    // Validation errors are handled in a separate coroutine on the view model
                    // scope, not in this one.
                    scope.launch(
                        block = HandleValidationErrorsSuspendLambda(
                            viewModel = viewModel,
                            attachmentErrors = attachmentErrors,
                            errors = errors,
                            null
                        )
                    )
                }
                .doOnConnectionError {
                    // Connection errors show a message but leave isLoading as it is.
                    sendEvent(ErrorMessage2(resourceManager.getString(R.string.no_internet_connection)))
                }
        }
    }

}
