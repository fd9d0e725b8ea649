/*
 * Maps validation errors, keyed by field name, onto the edit-task view model's per-field error
 * texts. It first clears every field, waits 100 ms, then pushes the collected texts in one
 * updateFields call. If no field ended up with a text, the whole error map goes out as a single
 * ErrorMessage2 event instead. The cause and the error map are logged on every run.
 */
package drataRex

import app.route.ErrorMessage2
import app.util.extension.headersToString
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlinx.coroutines.delay
import logging.Logger

class HandleValidationErrorsSuspendLambda(

    private val viewModel: EditTaskViewModel,

    private val errors: Map<String, List<String>>,

    private val cause: Throwable

) {

    suspend operator fun invoke() {
        var nameHolder = ""
        var dateHolder = ""
        var highlightHolder = ""
        var locationHolder = ""
        var categoryHolder = ""
        var criteriaHolder = ""
        var maxPointsHolder = ""
        var pointsHolder = ""

        // Clear the shown errors before applying the new ones
        viewModel.updateFields(
            nameHolder, dateHolder, highlightHolder,
            locationHolder, categoryHolder, criteriaHolder, maxPointsHolder, ""
        )

        // Only the first message of each key is kept, with its first letter capitalised; e.g.
        // "name" -> ["can't be blank", "too short"] gives "Can't be blank". Unknown keys and empty
        // lists are skipped.
        errors.forEach { fieldError ->

            if (fieldError.value.isNotEmpty()) {
                val error = fieldError.value.first().replaceFirstChar { it.uppercase() }

                when (fieldError.key) {
                    "name" -> {
                        nameHolder = error
                    }

                    "start_at" -> {
                        // start_at and end_at share the date text, as do hl/sl and the two
                        // criteria keys, so the key visited last in map order wins.
                        dateHolder = error
                    }

                    "end_at" -> {
                        dateHolder = error
                    }

                    "max_points" -> {
                        maxPointsHolder = error
                    }

                    "details.points" -> {
                        pointsHolder = error
                    }

                    "details.core_criterium_ids" -> {
                        criteriaHolder = error
                    }

                    "details.core_task_detail_assessment_mappings" -> {
                        criteriaHolder = error
                    }

                    "location" -> {
                        locationHolder = error
                    }

                    "hl" -> {
                        highlightHolder = error
                    }

                    "sl" -> {
                        highlightHolder = error
                    }

                    "task_category_id" -> {
                        categoryHolder = error
                    }
                }
            }
        }
        // The pause separates the cleared state from the new texts; without it the two
        // updateFields calls run back to back.
        delay(100)
        viewModel.updateFields(
            nameHolder, dateHolder, highlightHolder,
            locationHolder, categoryHolder, criteriaHolder, maxPointsHolder, pointsHolder
        )

        // No error could be tied to a field, so show them all in one message
        if (nameHolder.isEmpty() &&
            dateHolder.isEmpty() &&
            highlightHolder.isEmpty() &&
            locationHolder.isEmpty() &&
            criteriaHolder.isEmpty() &&
            maxPointsHolder.isEmpty() &&
            pointsHolder.isEmpty() &&
            categoryHolder.isEmpty()
        ) {

            // headersToString turns the full error map into one string, so errors for unknown keys
            // are still shown.
            errors.headersToString().let { errorsString ->
                viewModel.sendEvent(
                    ErrorMessage2(
                        message = errorsString
                    )
                )
            }
        }

        // Logged whether or not any field error was set, together with the view model's edit-mode
        // flag.
        val logMessage =
            "Save Event. is edit ${viewModel.isEditMode}. $cause $errors"
        Logger.error(logMessage)
    }
}
