package co.quarira.mobilemanagebac.components.menu.viewModel

import app.analytics.AmplitudeLogger
import androidx.lifecycle.ViewModel
import app.network.DeviceInfoTracker
import menu.repository.IconsRepository
import secure.prefs.SecurePrefs

/**
 * MenuView reads the preferences, device and analytics services from here; the class holds only
 * the layout mode, which starts as GRID.
 */
class MenuViewModel(
    private val iconsRepository: IconsRepository,
    val mbSharedPreferences: SecurePrefs,
    val deviceManager: DeviceInfoTracker,
    val analyticTrackingManager: AmplitudeLogger
) : ViewModel() {

    enum class LayoutMode {
        LINEAR,
        GRID
    }

    /**
     * Mutable and not observable, so changing it does not by itself notify any observer.
     */
    var layoutMode: LayoutMode = LayoutMode.GRID
}
