/*
 * Converts dp to pixels from the device density and reports whether the default locale reads right
 * to left.
 */
package co.quarira.mobilemanagebac.calendar.calendarview

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

object LocalUtils {

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Int {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics

        // Scale is densityDpi over 160, so 8dp at 480 dpi gives 24px; toInt() truncates any
        // fraction.
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    @JvmStatic
    val isRTL: Boolean
        get() {
            val directionality =
                TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
            return directionality == View.LAYOUT_DIRECTION_RTL
        }
}
