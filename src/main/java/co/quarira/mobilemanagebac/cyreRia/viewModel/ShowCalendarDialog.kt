package co.quarira.mobilemanagebac.cyreRia.viewModel

import app.base.UiEvent
import org.threeten.bp.LocalDate as f_2

/**
 * usedDays are days already excused, as collected in selectedDays.
 */
data class ShowCalendarDialog(val day: f_2, val usedDays: List<f_2>) : UiEvent
