/*
 * Maps server validation errors onto the three header error slots of the personal event editor,
 * then logs the failure.
 */
package norronor.effects

import kotlinx.coroutines.delay
import logging.Logger
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class HandleValidationErrorsAction(
    private val viewModel: EditEventPersonalViewModel,
    private val errors: Map<String, List<String>>,
    private val error: Throwable
) {

    suspend operator fun invoke() {
        var locationErr = ""
        var timeErr = ""
        var nameErr = ""

        // Clear the header errors first, then show the new ones after a short delay
        viewModel.updateHeader(
            locationError = locationErr,
            timeError = timeErr,
            titleError = nameErr
        )

        // Only `location_kind`, `start_at` and `name` are shown, and each uses just the first
        // message in its list. For example {"name": ["can't be blank", "too short"], "foo": ["x"]}
        // sets the title error to "Can't be blank" and ignores `foo`. A key with an empty list
        // leaves its slot cleared.
        errors.forEach {
            if (it.value.isNotEmpty()) {
                val err = it.value.first().capitalize()
                when (it.key) {
                    "location_kind" -> {
                        locationErr = err
                    }

                    "start_at" -> timeErr = err
                    "name" -> nameErr = err
                }
            }
        }

        // The pause splits the blank update from the filled one, so the header gets two separate
        // updates.
        delay(100)
        viewModel.updateHeader(
            locationError = locationErr,
            timeError = timeErr,
            titleError = nameErr
        )

        Logger.d("Save Event. is edit ${viewModel.isEditConfig}. $error $errors")
    }
}
