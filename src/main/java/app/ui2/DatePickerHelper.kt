package app.ui2

import android.app.DatePickerDialog
import android.content.Context

/**
 * Opens a date picker preset to the given date; the existing time and type are passed through
 * unchanged to the callback.
 */
fun showDatePicker(
    context: Context,
    dateTime: x40.g_2,
    type: zoom.SessionBoundary,
    maxDate: Long?,
    minDate: Long?,
    onDateTimeUpdated: (day: Int, month: Int, year: Int, hour: Int, minute: Int, type: zoom.SessionBoundary) -> Unit
) {
    val date = dateTime.b
    val time = dateTime.c
    val dialog = DatePickerDialog(
        context,
        DatePickerListener(onDateTimeUpdated, time.b.toInt(), time.c.toInt(), type),
        date.b,
        dateTime.I().x() - 1,
        date.d.toInt()
    )
    // Null limits leave the picker unbounded on that side.
    maxDate?.let { dialog.datePicker.maxDate = it }
    minDate?.let { dialog.datePicker.minDate = it }
    dialog.show()
}
