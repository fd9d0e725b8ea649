/*
 * Hands a picked date to the callback in day, month, year order, adding the hour, minute and type
 * captured at creation.
 */
package app.ui2

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DatePickerListener constructor(
    private val onDateTimeUpdated: (Int, Int, Int, Int, Int, zoom.SessionBoundary) -> Unit,
    private val hour: Int,
    private val minute: Int,
    private val type: zoom.SessionBoundary
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months run 0 to 11, so a picked 2 reports March as 3.
        onDateTimeUpdated(dayOfMonth, month + 1, year, hour, minute, type)
    }
}
