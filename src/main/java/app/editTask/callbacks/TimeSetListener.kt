/*
 * Completes a due date with a time picked in a TimePickerDialog and runs SetDueDateAction against
 * the fragment's view model.
 */
package app.editTask.callbacks

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.SetDueDateAction

class TimeSetListener(
    private val fragment: EditTaskFragment,
    private val day: Int,
    private val month: Int,
    private val year: Int
) : TimePickerDialog.OnTimeSetListener {
    /**
     * The year, month and day are fixed at construction and passed on unchanged; only the hour and
     * minute come from the picker.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        run(
            SetDueDateAction(
                year,
                month,
                day,
                hourOfDay,
                minute,
                fragment.viewModel
            )
        )
    }
}
