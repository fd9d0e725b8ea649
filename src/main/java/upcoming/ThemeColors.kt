/*
 * Resolves a fixed set of color resources into packed ARGB ints once, from the given Context. The
 * adapters build one instance each and hand it to every bind, so no row looks colors up itself.
 * Values are read at construction only, so a later change to that Context's resources needs a new
 * instance.
 */
package upcoming

import android.content.Context

import androidx.annotation.ColorInt

import co.quarira.mobilemanagebac.R
import androidx.core.content.ContextCompat

class ThemeColors(context: Context) {

    @ColorInt
    val dark900: Int = ContextCompat.getColor(context, R.color.grey_900)

    @ColorInt
    val white: Int = ContextCompat.getColor(context, R.color.white)

    @ColorInt
    val borderBlack: Int = ContextCompat.getColor(context, R.color.black_20)

    @ColorInt
    val secondaryText: Int = ContextCompat.getColor(context, R.color.grey_600)

    @ColorInt
    val blueAccent: Int = ContextCompat.getColor(context, R.color.blue_600)

    @ColorInt
    val greenAccent: Int = ContextCompat.getColor(context, R.color.green_700)

    @ColorInt
    val borderColor: Int = ContextCompat.getColor(context, R.color.grey_300)
}
