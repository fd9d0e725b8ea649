/*
 * Validates the form and, when it is valid, saves or edits the record in the background. A day and
 * a duration containing digits are required. After that, an overlap check against the view model's
 * selected days and a blank-reason check both run, so both errors can show at once. Only when both
 * checks pass does it set loading and launch a job on the view model's scope.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.threeten.bp.temporal.ChronoUnit
import app.ui2.DateFormats
import cyreRia.EditCyreRiaJob
import cyreRia.SaveCyreRiaJob

class SaveClickFunction(
    private val viewModel: CyreRiaViewModel
) : Function0<Unit> {
    override fun invoke() {
        val viewModelState = viewModel.state
        // With no day chosen, the click returns silently and shows no error.
        val day = viewModelState.day?.toLocalDate() ?: return
        // Every non-digit is stripped, so "3 days" gives 3; a label with no digits makes
        // toIntOrNull null and the click is ignored.
        val duration = viewModelState.duration.replace(Pattern.compile("\\D").toRegex(), "").toIntOrNull() ?: return
        // Trimmed so that a reason made only of spaces counts as empty below.
        val reason = viewModelState.reason.trim()

        // The checks never return early, so each one can set its own error.
        var isCorrect = true
        // Fewest days from the chosen day to any already used day on or after it
        val minDurationDay = viewModel.selectedDays.fold(Int.MAX_VALUE) { acc, usedDay ->
            if (day <= usedDay) {
                // Keeps the smaller gap. For 1 March with used days 28 Feb, 4 Mar and 10 Mar, 28
                // Feb is skipped, then 3 and 9 give 3.
                if (acc > day.until(usedDay, ChronoUnit.DAYS).toInt()) {
                    day.until(
                        usedDay,
                        ChronoUnit.DAYS
                    ).toInt()
                } else {
                    acc
                }
            }
            else {
                // With no used day on or after the chosen day, the result stays Int.MAX_VALUE, so
                // no duration is flagged.
                acc
            }
        }

        // A gap of 3 fails duration 5 and passes 3; a used day equal to the chosen day gives 0,
        // which fails any positive duration.
        if (minDurationDay < duration) {
            isCorrect = false
            viewModel.setState(
                viewModel.state.copy(errorDurationAndDay = viewModel.resourceManager.getString(R.string.attendance_overlapped))
            )
        }

        if (reason.isEmpty()) {
            isCorrect = false
            // This copies viewModel.state rather than the entry snapshot, so an overlap error
            // already applied by setState is kept.
            viewModel.setState(
                viewModel.state.copy(errorReason = viewModel.resourceManager.getString(R.string.reason_blank))
            )
        }

        if (isCorrect) {
            val date = DateFormats.serverDateFormatter.format(viewModel.state.day)
            val excusalId = viewModel.editingId
            // Loading is set before the job is launched.
            viewModel.setState(viewModel.state.copy(loading = true))

            // An editingId of -1 runs SaveCyreRiaJob; any other value is passed as the id to
            // EditCyreRiaJob.
            if (excusalId == -1) {
                viewModel.scope.launch {
                    SaveCyreRiaJob(
                        day = date,
                        id = duration,
                        reason = reason,
                        viewModel = viewModel
                    ).run()
                }
            } else {
                viewModel.scope.launch {
                    EditCyreRiaJob(
                        day = date,
                        duration = duration,
                        reason = reason,
                        id = excusalId,
                        viewModel = viewModel
                    ).run()
                }
            }
        }
    }
}
