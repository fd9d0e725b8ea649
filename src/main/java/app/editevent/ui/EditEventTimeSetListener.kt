package app.editevent.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import x40.f_2
import x40.g_2
import x40.h_2

/**
 * Writes the picked time into the view model's dateTime while keeping the existing date.
 */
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
        // Clears any pending action before the new time is applied.
        viewModel.setPendingAction(null)
        // With no date-time yet, g_2.L() supplies the base whose date part is kept.
        val dateTimeValue = viewModel.currentState.dateTime
            ?: g_2.L()
        // Rebuilds the date part from the current value so only hour and minute change.
        val timeValue = f_2.Y(
            dateTimeValue.b.b,
            dateTimeValue.I(),
            dateTimeValue.b.d
        )
        viewModel.state =
            viewModel.currentState
                .copy(
                    dateTime = g_2(
                        timeValue,
                        h_2.z(hourOfDay, minute)
                    )
                )

    }
}
