/*
 * UI event carrying a day and a list of used days.
 */
package co.quarira.mobilemanagebac.cyreRia.viewModel

import app.base.UiEvent
import org.threeten.bp.LocalDate

data class ShowCalendarDialog(val day: LocalDate, val usedDays: List<LocalDate>) : UiEvent
