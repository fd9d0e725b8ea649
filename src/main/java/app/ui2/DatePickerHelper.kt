/*
 * Opens a date picker set to the given date, with optional bounds, and reports the picked date
 * through the callback with the original hour, minute and boundary type.
 */
package app.ui2

import android.app.DatePickerDialog
import android.content.Context

fun showDatePicker(
    context: Context,
    dateTime: org.threeten.bp.LocalDateTime,
    type: zoom.SessionBoundary,
    maxDate: Long?,
    minDate: Long?,
    onDateTimeUpdated: (day: Int, month: Int, year: Int, hour: Int, minute: Int, type: zoom.SessionBoundary) -> Unit
) {
    val date = dateTime.toLocalDate()
    val time = dateTime.toLocalTime()
    val dialog = DatePickerDialog(
        context,
        DatePickerListener(onDateTimeUpdated, time.hour, time.minute, type),
        date.year,
        dateTime.monthValue - 1,
        date.dayOfMonth
    )
    maxDate?.let { dialog.datePicker.maxDate = it }
    minDate?.let { dialog.datePicker.minDate = it }
    dialog.show()
}
