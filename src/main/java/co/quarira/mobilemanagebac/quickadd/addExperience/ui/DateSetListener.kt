package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.base.UiEvent
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceEvent
import org.threeten.bp.LocalDateTime

/**
 * Writes the picked date into the view model state for the date field named in the event.
 */
class DateSetListener(
    val event: UiEvent,
    val fragment: AddExperienceFragment,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        dialog: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        with(fragment.viewModel) {
            // The cast throws unless the event is a ShowDatePickerDialog.
            val dateType = (event as AddExperienceEvent.ShowDatePickerDialog).dateType
            // DatePicker months are zero-based
            val strDate = LocalDateTime.of(year, month + 1, dayOfMonth, 0, 0)
            // Ordinal 0 sets the start date and 1 sets the end date; any other ordinal leaves
            // state unchanged. Either write clears datesError.
            when (dateType.ordinal) {
                0 -> setState(state.copy(startDate = strDate, datesError = ""))
                1 -> setState(state.copy(endDate = strDate, datesError = ""))
            }
        }
    }
}
