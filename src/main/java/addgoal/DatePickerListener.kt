/*
 * Handles a date picked in the add-goal dialog. It builds a midnight LocalDateTime and stores it
 * as dateAdded or dueDate in the fragment view model's state, clearing datesError.
 */
package addgoal

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.base.UiEvent
import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalFragment
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalEvent
import org.threeten.bp.LocalDateTime

internal class DatePickerListener(val fragment: AddGoalFragment, val event: UiEvent) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val viewModel = fragment.viewModel
        // The event must be a ShowDatePickerDialog, because any other type throws here.
        val dateType = (event as AddGoalEvent.ShowDatePickerDialog).dateType
        // DatePicker months are zero-based
        val newDate = LocalDateTime.of(year, month + 1, dayOfMonth, 0, 0)

        // Ordinal 0 sets dateAdded and ordinal 1 sets dueDate. Any other ordinal leaves the state
        // unchanged.
        when (dateType.ordinal) {
            0 -> viewModel.setState(viewModel.currentState.copy(dateAdded = newDate, datesError = ""))
            1 -> viewModel.setState(viewModel.currentState.copy(dueDate = newDate, datesError = ""))
        }
    }
}
