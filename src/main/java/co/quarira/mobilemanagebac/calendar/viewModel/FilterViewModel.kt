package co.quarira.mobilemanagebac.calendar.viewModel

import androidx.lifecycle.ViewModel
import calendar.CalendarRepository

/**
 * Exposes a CalendarRepository through a plain ViewModel and adds no behavior.
 */
class FilterViewModel(
    val calendarRepository: CalendarRepository,
) : ViewModel()
