/*
 * Saves a PersonalEventEntity through executeRequest, updating an existing event or adding a new
 * one depending on the view model's isEditConfig. Each outcome callback then adjusts view-model
 * state or sends an event. Success, error and failure all reset wasChanged, and success also emits
 * OpenUrlEffect or EnabledFlag(false). Validation problems go to HandleValidationErrorsAction in a
 * new coroutine, and connection errors become an ErrorMessage. Because run is a suspend function,
 * it must be called from a coroutine.
 */
package norronor.effects

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch
import app.route.ErrorMessage
import norronor.AddPersonalEventContinuation
import norronor.UpdatePersonalEventContinuation
import timber.log.Timber

/**
 * The entity is fixed at construction, so one instance describes exactly one save.
 */
class SaveEventFlow (
    private val viewModel: EditEventPersonalViewModel,
    private val entity: PersonalEventEntity
) {
    suspend fun run() {
        viewModel.preferences
            .run {
                // The update request also needs eventId, and the add request takes none. Inside
                // run, `this` is the preferences object.
                if (viewModel.isEditConfig) executeRequest(
                    UpdatePersonalEventContinuation(
                        preferences = this,
                        role = viewModel.role,
                        eventId = viewModel.eventId,
                        personalEventEntity = entity
                    )
                )
                else executeRequest(
                    AddPersonalEventContinuation(
                        preferences = this,
                        role = viewModel.role,
                        personalEventEntity = entity
                    )
                )
            }
            .doOnSuccess {
                // copy changes only wasChanged and leaves every other state field as it was.
                viewModel.setState(
                    viewModel.state
                        .copy(
                            wasChanged = false
                        )
                )
                // A null or empty URL in the result means there is nothing to open, so only the
                // EnabledFlag(false) event is sent.
                if (!it.url.isNullOrEmpty()) {
                    // forceReload is true only when an existing event was edited, and false after
                    // adding a new one.
                    viewModel.sendEvent(
                        OpenUrlEffect(
                            url = it.url,
                            forceReload = viewModel.isEditConfig,
                        )
                    )
                } else {
                    viewModel.sendEvent(EnabledFlag(false))
                }
            }
            .doOnError {
                // The error and failure paths reset wasChanged the same way but send no event.
                viewModel.setState(
                    viewModel.state
                        .copy(
                            wasChanged = false
                        )
                )
            }
            .doOnFailure { t, _ ->
                viewModel.setState(
                    viewModel.state
                        .copy(
                            wasChanged = false
                        )
                )
            }
            .doOnValidation { t, map ->
                Timber.d("Save Event. $entity")
                // The validation field map and the throwable are passed to
                // HandleValidationErrorsAction, which is invoked as a function inside a coroutine
                // launched on viewModel.scope.
                viewModel.scope.launch {
                    HandleValidationErrorsAction(
                        viewModel,
                        errors = map,
                        error = t
                    )()
                }
            }
            .doOnConnectionError {
                // The message text comes from the no_internet_connection string resource.
                viewModel.sendEvent(
                    ErrorMessage(
                        viewModel.resourceManager.getString(R.string.no_internet_connection)
                    )
                )
            }
    }
}
