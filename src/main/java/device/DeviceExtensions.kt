package device

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the screen counts as a tablet's: a large or extra-large screen layout, as
 * DeviceInfoTracker judges it. A null context is no tablet.
 */
fun Context?.isTablet(): Boolean {
    // Masks out the size bits; small and normal screens never count as tablets.
    val size = (this ?: return false).resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    return size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE
}
