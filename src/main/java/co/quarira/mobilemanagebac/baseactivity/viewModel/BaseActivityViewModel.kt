package co.quarira.mobilemanagebac.baseactivity.viewModel

import app.basevm.BaseViewModel

import app.config.TimeZoneConfigurationManager

import app.network.DeviceInfoTracker

import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager

class BaseActivityViewModel(
    val deviceManager: DeviceInfoTracker,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val rentenixManager: RentenixManager
) : BaseViewModel() {

    /**
     * Starts false for every new view model; nothing in this class sets it.
     */
    var isRentenixReady = false
}
