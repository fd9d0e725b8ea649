/*
 * Applies a date picked in a DatePickerDialog to the personal event being edited, keeping the hour
 * and minute already chosen and closing any open dialog through the view model.
 */
package events.editing.compose

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import org.threeten.bp.LocalDateTime

class EditDateSetListener(private val fragment: EditEventPersonalFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        fragment.viewModel
            .run {
                // DatePicker months are zero-based
                val monthOfYear = month + 1
                showDialog(null)
                // With no date set yet, the current moment supplies the time of day that is kept.
                val dateTime = state.dateTime ?: LocalDateTime.now()
                val time = dateTime.toLocalTime()
                // Only hour and minute are copied, so any seconds and nanoseconds of the old value
                // are reset to zero.
                val newDate = LocalDateTime.of(year, monthOfYear, dayOfMonth, time.hour, time.minute)
                setState(state.copy(dateTime = newDate))
            }
    }
}
