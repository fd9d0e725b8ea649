/*
 * UI event that carries one calendar date as a LocalDate.
 */
package calendar.tasks

import app.base.UiEvent
import org.threeten.bp.LocalDate

class DateState(val date: LocalDate) : UiEvent
