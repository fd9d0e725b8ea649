package orientation

import android.content.res.Configuration

/**
 * Screen orientations the assessment charts switch between. The declaration order follows the
 * ActivityInfo constants (SCREEN_ORIENTATION_LANDSCAPE = 0, SCREEN_ORIENTATION_PORTRAIT = 1), so
 * [ordinal] can be used as requestedOrientation; [screenConfiguration] is the matching
 * Configuration.orientation value.
 */
enum class ScreenOrientation(val screenConfiguration: Int) {
    /**
     * Adding or reordering entries changes ordinal and therefore the requested orientation.
     */
    LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE),
    PORTRAIT(Configuration.ORIENTATION_PORTRAIT)
}
