/*
 * A UiEvent carrying a calendar date as year, month and day.
 */
package app.quickadd.resources

import app.base.UiEvent

data class ShowDatePickerDialog(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int
) : UiEvent
