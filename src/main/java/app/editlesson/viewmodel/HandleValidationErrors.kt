/*
 * Turns a server validation map into the title and date-time error strings of the UI state,
 * clearing old messages first.
 */
package app.editlesson.viewmodel

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import kotlinx.coroutines.delay

internal suspend fun EditFenteRioViewModel.handleValidationErrors(
    errors: Map<String, List<String>>,
) {
    // Stays empty unless a non-empty title list arrives.
    var titleError = ""
    var dateTimeError = ""
    updateUiState(currentState.copy(errorTitle = "", errorDateTime = ""))

    // Keys without messages leave the collected errors unchanged
    errors.entries.forEach { error ->
        when (error.key) {
            "title" -> {
                // Only the first message of each key is shown.
                if (error.value.isNotEmpty()) titleError = error.value.first().capitalize()
            }
            "start_at" -> {
                if (error.value.isNotEmpty()) dateTimeError = error.value.first().capitalize()
            }
            "end_at" -> {
                // Both date keys write the same field, so whichever is iterated later wins, and
                // unknown keys are ignored.
                if (error.value.isNotEmpty()) dateTimeError = error.value.first().capitalize()
            }
        }
    }

    // Leaves the cleared state in place for 100 ms before the new messages are applied.
    delay(100L)

    updateUiState(currentState.copy(errorTitle = titleError, errorDateTime = dateTimeError))
}
