/*
 * Takes a date from an Android date picker and writes it into the edit view model's state, keeping
 * the hour and minute already held there.
 */
package deadline.compose

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import org.threeten.bp.LocalDateTime

internal class DeadlineDateListener(
    private val fragment: EditDeadlineFragment,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        with(fragment.viewModel) {
            // DatePicker months are zero-based
            val monthOfYear = month + 1
            showLoadingAndRun(null)
            // With no date time set yet, the current time is used, so a first pick takes the
            // present hour and minute.
            val dateResult = (state.dateTime ?: LocalDateTime.now()).toLocalTime()
            // For example, a picker month of 0 becomes 1 here; seconds from the old value are
            // dropped.
            state = state.copy(
                dateTime = LocalDateTime.of(year, monthOfYear, dayOfMonth, dateResult.hour, dateResult.minute)
            )
        }
    }
}
