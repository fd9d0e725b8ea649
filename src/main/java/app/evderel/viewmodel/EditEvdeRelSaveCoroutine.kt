/*
 * Saves an edited relation through the view model's repository, sending an update request in edit
 * mode and an add request otherwise. The wrapped result is then passed to one small handler per
 * outcome kind, and each handler holds the view model it acts on. Three handlers clear the loading
 * flag in state, validation errors go back to the view model, and a connection error posts a
 * no-internet message. save must be called from a coroutine.
 */
package app.evderel.viewmodel

import app.evderel.data.AddEvdeRelSuspendFunction
import app.evderel.data.UpdateEvdeRelSuspendFunction
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.data.EditEvdeRelEntity
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch
import timber.log.Timber

class EditEvdeRelSaveCoroutine(
    private val viewModel: EditEvdeRelViewModel,
    private val entity: EditEvdeRelEntity,
) {

    suspend fun save() {
        val result =
            if (viewModel.isEditMode)
                // Only the update path passes eventId, so edit mode must have an event to update,
                // while the add path at 34 sends no event id.
                executeRequest {
                    UpdateEvdeRelSuspendFunction(
                        viewModel.repository,
                        viewModel.role,
                        viewModel.union,
                        viewModel.unionId,
                        viewModel.eventId,
                        entity
                    )()
                }
            else
                executeRequest {
                    AddEvdeRelSuspendFunction(
                        viewModel.repository,
                        viewModel.role,
                        viewModel.union,
                        viewModel.unionId,
                        entity
                    )()
                }
        // Each doOn call hands its outcome kind to the handler on that line; doOnFailure goes to
        // SaveCompleteHandler, which, like the error handler, only clears loading.
        result.doOnSuccess(SaveSuccessHandler(viewModel)::invoke)
            .doOnError(SaveErrorHandler(viewModel)::invoke)
            .doOnFailure(SaveCompleteHandler(viewModel)::invoke)
            .doOnValidation { throwable, errors -> SaveFailureLogger(entity, viewModel).invoke(throwable, errors) }
            .doOnConnectionError(NoInternetHandler(viewModel)::invoke)
    }

    class SaveSuccessHandler(private val viewModel: EditEvdeRelViewModel) {

        suspend fun invoke(result: EditEvdeRelEntity) {
            viewModel.state = viewModel.state.copy(loading = false)
            // A null or empty url raises FlagEvent(false) instead of navigating, so orEmpty below
            // only satisfies the nullable type.
            if (result.url.isNullOrEmpty())
                viewModel.sendEvent(FlagEvent(false))
            else
                viewModel.sendEvent(UrlNavigationEvent(result.url.orEmpty(), viewModel.isEditMode))
        }
    }

    class SaveErrorHandler(private val viewModel: EditEvdeRelViewModel) {
        suspend fun invoke(error: Throwable) {
            viewModel.state = viewModel.state.copy(loading = false)
        }
    }

    class SaveCompleteHandler(private val viewModel: EditEvdeRelViewModel) {

        suspend fun invoke(it: Throwable, error: String) {
            viewModel.state = viewModel.state.copy(loading = false)
        }
    }

    class SaveFailureLogger(
        private val entity: EditEvdeRelEntity,
        private val viewModel: EditEvdeRelViewModel
    ) {

        suspend fun invoke(it: Throwable, errors: Map<String, List<String>>) {
            Timber.d("Save Event. $entity")
            // Runs in a new coroutine on the view model's scope, so invoke returns without waiting
            // for handleValidationErrors.
            viewModel.scope.launch { viewModel.handleValidationErrors(errors, it) }
        }
    }

    class NoInternetHandler(private val viewModel: EditEvdeRelViewModel) {
        suspend fun invoke(error: Throwable) {
            // The message text is read from resourceManager at the moment the error arrives.
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.no_internet_connection)))
        }
    }

}
