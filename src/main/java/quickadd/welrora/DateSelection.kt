/*
 * A UI event that carries a picked year, month and day of month.
 */
package quickadd.welrora

import app.base.UiEvent

data class DateSelection(val year: Int, val month: Int, val dayOfMonth: Int) : UiEvent {
    override fun toString(): String =
        "ShowDateAddedPickerDialog(year=$year, month=$month, dayOfMonth=$dayOfMonth)"
}
