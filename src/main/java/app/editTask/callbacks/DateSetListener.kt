/*
 * Turns a date picked in a DatePickerDialog into a due-date update, pairing it with an hour and
 * minute fixed when the listener is built, and runs a SetDueDateAction against the fragment's view
 * model.
 */
package app.editTask.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.SetDueDateAction

class DateSetListener(
    private val fragment: EditTaskFragment,
    private val hour: Int,
    private val minute: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        run(
            SetDueDateAction(
                year,
                month + 1,
                dayOfMonth,
                hour,
                minute,
                fragment.viewModel
            )
        )
    }
}
