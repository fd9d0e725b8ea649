/*
 * Decides whether the device is a tablet from the screen-size bits of the current configuration,
 * and logs that flag once under the is_tablet name when the tracker is constructed.
 */
package app.network

import app.analytics.AmplitudeLogger
import android.content.Context
import android.content.res.Configuration
import androidx.core.os.bundleOf

class DeviceInfoTracker(
    private val context: Context,
    analyticTrackingManager: AmplitudeLogger
) {

    fun isTablet(): Boolean {
        // The mask keeps only the size bits, so a normal or small screen gives false.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return (size == Configuration.SCREENLAYOUT_SIZE_LARGE) or (size == Configuration.SCREENLAYOUT_SIZE_XLARGE)
    }

    init { analyticTrackingManager.logEventOnce(bundleOf("is_tablet" to isTablet()), "is_tablet") }
}
