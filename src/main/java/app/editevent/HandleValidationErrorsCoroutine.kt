/*
 * Maps server validation details, keyed by field name, onto the view model's name, date and
 * location error messages. It blanks all three first, then after a short delay sets the new ones
 * and logs the failure.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun EditEventViewModel.handleValidationErrors(details: Map<String, List<String>>, t: Throwable) {
    var nameError = ""
    var dateError = ""
    var locationError = ""

        // Clear previous errors
        updateErrorMessages(locationError, dateError, "")

        // Take the first error message of each known field
        details.forEach { (fieldName, errorMessages) ->
            if (errorMessages.isNotEmpty()) {
                // Only the first message of a field is used, and only its first character is
                // capitalised, so "is required" becomes "Is required"; keys other than the three
                // below are ignored.
                val errorText = errorMessages.first().replaceFirstChar { it.uppercase() }
                when (fieldName) {
                    "name" -> nameError = errorText
                    "start_at" -> dateError = errorText
                    "location_kind" -> locationError = errorText
                }
            }
        }

        // Update UI with validation errors
        delay(100)
        // The argument order is location, date, name, and a field with no message passes an empty
        // string.
        updateErrorMessages(locationError, dateError, nameError)

        Timber.d("Save Event. is edit ${isEditMode}. $t $details")

}
