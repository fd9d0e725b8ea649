/*
 * Takes an hour and minute from an Android time picker and writes them into the view model's
 * state, keeping the date already held there.
 */
package deadline.compose

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

internal class DeadlineTimeListener(
    private val fragment: EditDeadlineFragment,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        with(fragment.viewModel) {
            showLoadingAndRun(null)
            // With no date time set yet, today's date from LocalDateTime.now() is used.
            val date = state.dateTime ?: LocalDateTime.now()
            val dateResult = LocalDate.of(
                date.year,
                date.monthValue,
                date.dayOfMonth
            )
            // LocalTime.of gets only hour and minute, so seconds become zero; for example, 14 and
            // 5 give 14:05:00 on the kept date.
            state = state.copy(
                dateTime = LocalDateTime.of(dateResult, LocalTime.of(hourOfDay, minute))
            )
        }
    }
}
