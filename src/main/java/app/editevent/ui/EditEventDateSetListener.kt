/*
 * Takes the day chosen in a date picker and writes it into the view model's state. The existing
 * hour and minute are kept, or those of the current time if no date-time is set.
 */
package app.editevent.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import org.threeten.bp.LocalDateTime

class EditEventDateSetListener(
    private val fragment: EditEventFragment
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        datePicker: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val viewModel = fragment.viewModel
        // DatePicker months run 0 to 11, while LocalDateTime.of expects 1 to 12. So March arrives
        // as 2 and is stored as 3.
        val month = monthOfYear + 1
        viewModel.onLoadFailed(null)
        // currentState is read after onLoadFailed(null) returns, so the copy starts from whatever
        // state that call leaves.
        val dateTime = viewModel.currentState.dateTime
            ?: LocalDateTime.now()
        // Only hour and minute are carried over; seconds and nanoseconds of the old value become
        // zero.
        viewModel.state =
            viewModel.currentState
                .copy(
                    dateTime = LocalDateTime.of(
                        year,
                        month,
                        dayOfMonth,
                        dateTime.hour,
                        dateTime.minute
                    )
                )

    }
}
