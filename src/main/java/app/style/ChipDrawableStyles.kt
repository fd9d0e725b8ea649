/*
 * Resolves chip colors and background drawables from resources once, in the constructor, so
 * callers read ready-made values. The init block fetches colors through ContextCompat and exposes
 * five of them as public Ints. It then builds three GradientDrawables with ShapeDrawables: a
 * transparent, outlined background rounded on all corners, and two filled backgrounds rounded only
 * on their top corners.
 */
package app.style

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.ui2.ShapeDrawables
import co.quarira.mobilemanagebac.R

class ChipDrawableStyles(context: Context) {
    /**
     * These fields hold resolved color Ints, not resource ids, so they can go straight to setters
     * that expect a color value.
     */
    val whiteColor: Int
    val grey600Color: Int
    val blue600Color: Int
    val green700Color: Int
    val grey300Color: Int

    val checkedBackground: GradientDrawable

    val redBorderBackground: GradientDrawable

    val translucentBorderBackground: GradientDrawable

    init {
        val transparentColor = ContextCompat.getColor(context, R.color.transparent)
        val translucentBorderColor = ContextCompat.getColor(context, R.color.black_1_40)
        val redBorderColor = ContextCompat.getColor(context, R.color.red_600)
        ContextCompat.getColor(context, R.color.grey_900)
        whiteColor = ContextCompat.getColor(context, R.color.white)
        val blackBorderColor = ContextCompat.getColor(context, R.color.black_20)
        grey600Color = ContextCompat.getColor(context, R.color.grey_600)
        blue600Color = ContextCompat.getColor(context, R.color.blue_600)
        green700Color = ContextCompat.getColor(context, R.color.green_700)
        grey300Color = ContextCompat.getColor(context, R.color.grey_300)

        // The fill is transparent, so only the 1.0f black_20 outline and the 6.0f corners show.
        checkedBackground = ShapeDrawables.createCornerDrawable(
            context,
            backgroundColor = transparentColor,
            strokeColor = blackBorderColor,
            strokeWidth = 1.0f,
            allCornerRadius = 6.0f
        )

        // Only the top corners are rounded, so the bottom edge stays square, and this background
        // is solid red_600.
        redBorderBackground = ShapeDrawables.createCornerDrawable(
            context,
            backgroundColor = redBorderColor,
            topStartRadius = 6.0f,
            topEndRadius = 6.0f
        )

        // This has the same shape as the red background but is filled with the black_1_40 color.
        translucentBorderBackground = ShapeDrawables.createCornerDrawable(
            context,
            backgroundColor = translucentBorderColor,
            topStartRadius = 6.0f,
            topEndRadius = 6.0f
        )
    }
}
