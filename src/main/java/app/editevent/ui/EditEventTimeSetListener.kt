/*
 * Applies a time chosen in a time picker to the view model's state. The calendar day of the stored
 * date-time is kept and only the time of day is replaced. The existing date is read only after
 * onLoadFailed(null) has run.
 */
package app.editevent.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class EditEventTimeSetListener(
    private val fragment: EditEventFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(
        picker: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        val fragment = fragment
        val viewModel = fragment.viewModel
        viewModel.onLoadFailed(null)
        // With no date-time yet, LocalDateTime.now() supplies the base whose date part is kept.
        val dateTime = viewModel.currentState.dateTime
            ?: LocalDateTime.now()
        // The date is rebuilt from year, month and day so that none of the old time part survives
        // into the new value.
        val date = LocalDate.of(
            dateTime.year,
            dateTime.monthValue,
            dateTime.dayOfMonth
        )
        // LocalTime.of(hourOfDay, minute) sets seconds and nanos to zero. A 2:30 PM pick arrives
        // as 14 and 30 on the kept day.
        viewModel.state =
            viewModel.currentState
                .copy(
                    dateTime = LocalDateTime.of(
                        date,
                        LocalTime.of(hourOfDay, minute)
                    )
                )

    }
}
