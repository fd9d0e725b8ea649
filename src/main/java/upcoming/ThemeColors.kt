package upcoming

import android.content.Context

import androidx.annotation.ColorInt

import co.quarira.mobilemanagebac.R

/**
 * Resolves theme colors once from the given context, so a later theme change needs a new instance.
 */
class ThemeColors(context: Context) {

    @ColorInt
    val dark900: Int = w3.a_2.b_2.a(context, R.color.grey_900)

    @ColorInt
    val white: Int = w3.a_2.b_2.a(context, R.color.white)

    @ColorInt
    val borderBlack: Int = w3.a_2.b_2.a(context, R.color.black_20)

    @ColorInt
    val secondaryText: Int = w3.a_2.b_2.a(context, R.color.grey_600)

    @ColorInt
    val blueAccent: Int = w3.a_2.b_2.a(context, R.color.blue_600)

    @ColorInt
    val greenAccent: Int = w3.a_2.b_2.a(context, R.color.green_700)

    @ColorInt
    val borderColor: Int = w3.a_2.b_2.a(context, R.color.grey_300)
}
