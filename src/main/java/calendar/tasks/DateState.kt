package calendar.tasks

import app.base.UiEvent
import x40.f_2

/**
 * UI event carrying a date value for the screen.
 */
class DateState(val date: f_2) : UiEvent
