package calendar.tasks

import app.base.UiEvent
import org.threeten.bp.LocalDate as f_2

/**
 * UI event carrying a date value for the screen.
 */
class DateState(val date: f_2) : UiEvent
