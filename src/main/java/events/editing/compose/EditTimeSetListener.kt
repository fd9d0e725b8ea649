/*
 * Applies an hour and minute picked in a TimePickerDialog to the personal event being edited,
 * keeping the date already chosen and closing any open dialog through the view model.
 */
package events.editing.compose

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class EditTimeSetListener(private val fragment: EditEventPersonalFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
        fragment.viewModel
            .run {
                showDialog(null)
                val dateTime = state.dateTime ?: LocalDateTime.now()
                // If no date is set yet, today's date is used, so picking a time alone still
                // produces a full date and time.
                val date = LocalDate.of(dateTime.year, dateTime.month, dateTime.dayOfMonth)
                val time = LocalTime.of(hourOfDay, minute)
                // LocalTime.of with only hour and minute sets seconds and nanoseconds to zero in
                // the stored value.
                setState(state.copy(dateTime = LocalDateTime.of(date, time)))
            }
    }
}
