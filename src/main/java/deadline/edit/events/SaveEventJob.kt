/*
 * Saves a deadline by picking an update or an add request from the view model's edit mode and
 * running it through `executeRequest`. Each outcome is then mapped onto view-model state and
 * one-off events. Success, error and failure all clear `loading`. Success also sends either a
 * visibility event or a URL to open. Validation errors are handed to the view model, and
 * connection errors show a no-internet message.
 */
package deadline.edit.events

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import edit.deadline.AddDeadlineCoroutine
import edit.deadline.UpdateDeadlineCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SaveEventJob(
    private val entity: DeadlineEntity,
    private val model: EditDeadlineViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both requests get the same repository, role, union key and group id. Only the update
        // request carries `eventId`, since it targets an existing deadline.
        val request = if (model.isEditMode) {
            executeRequest(
                UpdateDeadlineCoroutine(
                    repository = model.deadlineRepository,
                    role = model.role,
                    union = model.unionKey,
                    unionId = model.groupId.orEmpty(),
                    eventId = model.eventId,
                    entity = entity
                )
            )
        } else {
            executeRequest(
                AddDeadlineCoroutine(
                    repository = model.deadlineRepository,
                    role = model.role,
                    union = model.unionKey,
                    unionId = model.groupId.orEmpty(),
                    entity = entity
                )
            )
        }
        request.doOnSuccess { event ->
            model.setState(model.state.copy(loading = false))
            // A null or empty URL leads to a `VisibilityEvent(false)`. Otherwise the URL is
            // opened, externally only when an existing deadline was edited.
            event.url.let { url ->
                if (url.isNullOrEmpty()) {
                    model.sendEvent(VisibilityEvent(false))
                } else {
                    model.sendEvent(
                        OpenUrlEvent(
                            url = url,
                            openExternally = model.isEditMode
                        )
                    )
                }
            }
        }.doOnError {
            model.setState(
                model.state.copy(
                    loading = false
                )
            )
        }.doOnFailure { _, _ ->
            model.setState(
                model.state.copy(
                    loading = false
                )
            )
        }.doOnValidation { error, errors ->
            Timber.d("Save Event. $entity")
            // `onValidationErrors` is launched as a separate coroutine on `model.scope`, so this
            // callback returns without waiting for it.
            model.scope.launch {
                model.onValidationErrors(errors)
            }
            Timber.d("Save Event. is edit ${model.isEditMode}. $error $errors")
        }.doOnConnectionError {
            // The message text comes from a string resource through `resourceManager`, not from
            // the request itself.
            model.sendEvent(
                ErrorMessage2(
                    message = model.resourceManager.getString(R.string.no_internet_connection)
                )
            )
        }
    }
}
