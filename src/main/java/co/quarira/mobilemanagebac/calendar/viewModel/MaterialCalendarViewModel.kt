package co.quarira.mobilemanagebac.calendar.viewModel

import app.basevm.BaseViewModel
import app.config.TimeZoneConfigurationManager

/**
 * Adds no state or behavior beyond BaseViewModel.
 */
class MaterialCalendarViewModel(
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
) : BaseViewModel()
