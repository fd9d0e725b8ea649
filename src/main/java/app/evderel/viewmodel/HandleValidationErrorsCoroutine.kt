/*
 * Turns a map of field keys to lists of messages into four error texts and passes them to
 * setLinks. It first clears all four texts. After a 100 ms delay it sets each text to the
 * capitalized first message for its field. A location_kind error sets zoomLinkGeneratedSuccessful
 * to false instead of setting a text, and keys not listed are ignored.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import timber.log.Timber
import kotlinx.coroutines.delay

suspend fun EditEvdeRelViewModel.handleValidationErrors(errors: Map<String, List<String>>, throwable: Throwable) {

    var nameError = ""
    var dateError = ""
    var levelError = ""
    var locationError = ""

    // Clear all errors before showing the new ones
    setLinks(nameError, dateError, levelError, "")

    // start_at and end_at share dateError, and hl and sl share levelError, so the key that comes
    // later in map order wins.
    errors.forEach { (field, error) ->
        if (error.isNotEmpty()) {
            val errorText = error.first().capitalize()
            when (field) {
                "name" -> nameError = errorText
                "start_at" -> dateError = errorText
                "end_at" -> dateError = errorText
                "location" -> locationError = errorText
                "location_kind" -> {
                    state = state.copy(zoomLinkGeneratedSuccessful = false)
                }
                "hl" -> levelError = errorText
                "sl" -> levelError = errorText
            }
        }
    }

    delay(100)
    setLinks(nameError, dateError, levelError, locationError)

    Timber.d("Save Event. is edit $isEditMode. $throwable $errors")
}
