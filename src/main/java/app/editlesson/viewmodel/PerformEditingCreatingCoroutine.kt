/*
 * Saves the view model's current form state. It turns on loading, builds optional zoned start and
 * end times, and then calls either the edit or the create repository request. The result gets a
 * chain of handler objects that share the same view model. Success sends SaveSuccessEvent, and
 * errors reset loading. Failures and connection errors send ErrorMessage events, and validation
 * errors go to handleValidationErrors. State is both read and written here, so loading must be
 * copied in before the state is captured.
 */
package app.editlesson.viewmodel

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import kotlinx.coroutines.launch
import fenterio.FenteRio

internal class PerformEditingCreatingCoroutine(private val model: EditFenteRioViewModel) {
    suspend operator fun invoke() {
        // Loading is set first and newState is captured afterwards, so newState already has
        // loading true.
        model.state = model.state.copy(loading = true)
        val newState = model.state
        val timeZoneConfigurationManager = model.timeZoneConfigurationManager
        // When startEndDateEnabled is false, both times stay null and are passed as null.
        // Otherwise each local time is zoned with the time zone looked up from the configuration
        // manager.
        val startAt = if (newState.startEndDateEnabled) {
            newState.startTime.atZone(timeZoneConfigurationManager.getTimeZone())
        } else {
            null
        }
        val endAt = if (newState.startEndDateEnabled) {
            newState.endTime.atZone(timeZoneConfigurationManager.getTimeZone())
        } else {
            null
        }
        val fenteRioId = model.fenteRioId
        val experienceRepository = model.experienceRepository

        // A non-null fenteRioId selects the edit request, which also carries that id; the
        // basic request has no id.
        val action = if (fenteRioId != null){

            experienceRepository.editFenteRio(
                    title =  newState.fenteRioTitle,
                    description = newState.description,
                    learningOutcome = newState.teacherNotes,
                    score = startAt,
                    duration = endAt,
                    classId = model.classId,
                    unitId = model.unitId,
                    fenteRioId = fenteRioId

                    )
        } else {
            experienceRepository.createFenteRio(
                    title =  newState.fenteRioTitle,
                    description = newState.description,
                    learningOutcome = newState.teacherNotes,
                    score = startAt,
                    duration = endAt,
                    classId = model.classId,
                    unitId = model.unitId
                )
        }

        // The handlers are attached to the result in this order. Which ones run depends on the
        // outcome the repository's result reports.
        action
            .doOnSuccess(OnSaveSucceeded(model))
            .doOnError(OnSaveFailed(model))
            .doOnFailure(ShowErrorMessage(model))
            .doOnValidation(ShowFieldErrors(model))
            .doOnConnectionError(ShowNoInternetError(model))
    }

    class OnSaveSucceeded(private val model: EditFenteRioViewModel) : suspend (FenteRio?) -> Unit {
        override suspend operator fun invoke(value: FenteRio?) {
            model.sendEvent(SaveSuccessEvent)
        }
    }

    /**
     * Of these handlers, only this one sets loading back to false; OnSaveSucceeded leaves it true.
     */
    class OnSaveFailed(private val model: EditFenteRioViewModel) : suspend (Throwable?) -> Unit {
        override suspend operator fun invoke(message: Throwable?) {
            model.state = model.state.copy(loading = false)
        }
    }

    class ShowErrorMessage(private val model: EditFenteRioViewModel) : suspend (Throwable?, String) -> Unit {
        override suspend operator fun invoke(exception: Throwable?, message: String) {
            model.sendEvent(ErrorMessage(message))
        }
    }

    class ShowFieldErrors(private val model: EditFenteRioViewModel) : suspend (Throwable?, Map<String, List<String>>) -> Unit {
        override suspend operator fun invoke(exception: Throwable?, errors: Map<String, List<String>>) {
            // Field errors are handled in a separate coroutine on the view model's scope
            model.scope.launch {
                model.handleValidationErrors(errors)
            }
        }
    }

    class ShowNoInternetError(private val model: EditFenteRioViewModel) : suspend (Throwable?) -> Unit {
        override suspend operator fun invoke(exception: Throwable?) {
            // The shown text comes from the no-internet string resource, not from the exception.
            model.sendEvent(ErrorMessage(model.resourceManager.getString(R.string.no_internet_connection)))
        }
    }

}
