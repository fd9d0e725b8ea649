/*
 * Saves an event entity by running either the update or the add function inside executeRequest,
 * then handles each outcome of the result. On success, loading is cleared and the view gets either
 * an OpenUrlState or a LoadingFlag(false). Errors and failures only clear loading. Validation
 * problems are passed to handleValidationErrors, and a connection error sends a no-internet
 * ErrorMessage2.
 */
package app.editevent

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.event.data.EventEntity
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import events.editing.AddEventFunction
import events.editing.UpdateEventFunction
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun EditEventViewModel.saveEventJob(eventEntity: EventEntity) {
    val result = executeRequest {
        // Only edit mode passes eventId, so the update targets the existing event. Add mode
        // creates a new event without one.
        if (isEditMode) UpdateEventFunction(eventDataSource, role, union, unionId, eventId, eventEntity)()
        else AddEventFunction(eventDataSource, role, union, unionId, eventEntity)()
    }
    result.doOnSuccess { item ->
        state = state.copy(loading = false)
        // Open the returned url if there is one, otherwise just finish
        when {
            !item.url.isNullOrEmpty() -> {
                sendEvent(OpenUrlState(item.url, isEditMode))
            }
            else -> {
                sendEvent(LoadingFlag(false))
            }
        }
    }.doOnError {
        state = state.copy(loading = false)
    }.doOnFailure { _, _ ->
        state = state.copy(loading = false)
    }.doOnValidation { failure, model ->
        Timber.d("Save Event. $eventEntity")
        // The launched coroutine runs on scope, so this function can return before the validation
        // errors have been handled.
        scope.launch {
            handleValidationErrors(model, failure)
        }
    }.doOnConnectionError {
        sendEvent(ErrorMessage2(resourceManager.getString(R.string.no_internet_connection)))
    }
}
