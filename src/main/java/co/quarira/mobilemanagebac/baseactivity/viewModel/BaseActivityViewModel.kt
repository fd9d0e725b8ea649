package co.quarira.mobilemanagebac.baseactivity.viewModel

import app.basevm.BaseViewModel
import app.bridge2.RentenixState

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

    /**
     * Drops the web layer's pages and pending routes once its session has been invalidated, so a
     * resumed activity does not show the previous user's content.
     */
    fun deleteRentenixData() {
        if (rentenixManager.state == RentenixState.SessionInvalid) {
            rentenixManager.reset()
        }
    }
}
