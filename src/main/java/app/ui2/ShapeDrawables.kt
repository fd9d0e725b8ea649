/*
 * Builds drawables in code: filled ovals, rectangles with per-corner radii, ripple backgrounds
 * over those rectangles, and letter avatars. Sizes given in dp are converted with the screen
 * density. createRippleDrawable wraps createCornerDrawable, and createLetterAvatar layers text
 * drawn on a bitmap over createCircle. Colour parameters are ARGB ints, except the avatar and text
 * colours, which are colour resource ids.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import app.util.extension.dpToPx
import co.quarira.mobilemanagebac.R

object ShapeDrawables {
    /**
     * The values are stored as Long so that values above Int.MAX_VALUE stay positive; toInt()
     * keeps the low 32 bits.
     */
    val colorPalette : List<Long> = listOf(
        4293227379L, 4293943954L, 4290406600L, 4287985101L,
        4286154443L, 4284790262L, 4283417591L, 4283289825L, 4283283116L, 4286695300L, 4289648001L, 4294937189L,
        4292141399L, 4294956367L, 4294948685L, 4288776319L, 4287669422L
    )

     fun dpToPx(dp: Float, context: Context): Float {
        // Scales by densityDpi / 160. For example, 2 dp at 480 dpi gives 2 × 3 = 6 px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
    fun createCircle(context: Context, backgroundColor: Int, strokeColor: Int? = null, strokeWidth: Float? = null): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            this.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            this.setColor(backgroundColor)
            // This 50 px intrinsic size applies when no bounds are set. For example, it sets a
            // LayerDrawable's intrinsic size if it is the largest layer.
            this.setSize(50, 50)
            if (strokeColor != null && strokeWidth != null) {
                // toInt truncates, so a stroke under 1 px after conversion becomes 0.
                val dpWidth = dpToPx(strokeWidth, context).toInt()
                this.setStroke(dpWidth, strokeColor)
            }
        }
    }
    fun createCornerDrawable(
        context: Context?,
        backgroundColor: Int = Color.TRANSPARENT,
        strokeColor: Int? = null,
        strokeWidth: Float? = null,
        allCornerRadius: Float = 0f,
        topStartRadius: Float? = null,
        topEndRadius: Float? = null,
        bottomEndRadius: Float? = null,
        bottomStartRadius: Float? = null
    ): GradientDrawable {
        return GradientDrawable().apply {
            this.setColor(backgroundColor)
            // Despite the nullable type, a null context throws NullPointerException here.
            val allCorners = dpToPx(allCornerRadius, context!!)
            // Each corner takes its own radius when given, otherwise allCornerRadius, converted to
            // px.
            val topStart = topStartRadius?.let { dpToPx(it, context) } ?: allCorners
            val defaultTopRight = dpToPx(topEndRadius?:allCornerRadius,context)
            val defaultBottomRight = dpToPx(bottomEndRadius?:allCornerRadius,context)
            val defaultBottomLeft = dpToPx(bottomStartRadius?:allCornerRadius,context)
            // Radii come as x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so start and end are fixed to left and right. With allCornerRadius 8, topStartRadius
            // 0 and density 2, the array is [0,0,16,16,16,16,16,16].
            this.cornerRadii = floatArrayOf(
                topStart, topStart,
                defaultTopRight, defaultTopRight,
                defaultBottomRight, defaultBottomRight,
                defaultBottomLeft, defaultBottomLeft
            )

            if (strokeColor != null && strokeWidth != null) {
                val dpWidth = dpToPx(strokeWidth, context!!).toInt()
                // Clamped to at least 1 px so a thin stroke still shows on low-density screens.
                this.setStroke(maxOf(dpWidth, 1), strokeColor)
            }
        }
    }
    fun createRippleDrawable(
        context: Context,
        backgroundColor: Int,
        strokeColor: Int? = null,
        strokeWidth: Float? = null,
        allCornerRadius: Float = 0f,
        topStartRadius: Float? = null,
    ): RippleDrawable {

        val background =
            createCornerDrawable(
                context,
                backgroundColor,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth,
                allCornerRadius = allCornerRadius,
                topStartRadius = topStartRadius
            )

        // A single empty state set matches every state, so the ripple is always this grey at 0x33
        // alpha.
        val rippleColor =
            ColorStateList(arrayOf(intArrayOf()), intArrayOf(0x33444444))

        // With a null mask, the ripple is clipped to the content layer.
        return RippleDrawable(rippleColor, background, null)
    }

    fun createLetterAvatar(
        context: Context?,
        text: String?,
        strokeColor: Int? = null,
        strokeWidth: Float? = null,
        avatarColor:Int= R.color.blue_600,
        textColor:Int= R.color.white,
        textSizePx:Int = dpToPx(12),
    ): LayerDrawable? {
        // Returns null when there is no text or no context; callers must handle a missing avatar.
        if (text.isNullOrEmpty() || context == null) return null

        // This one-argument call resolves to the imported dpToPx, not this object's (Float,
        // Context) version.
        val size = dpToPx(24)

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // A new Paint has no typeface, so this always sets sans-serif normal.
            typeface = typeface ?: Typeface.create(
                Typeface.SANS_SERIF,Typeface.NORMAL
            )
            color = ContextCompat.getColor(context, textColor)
            textSize = textSizePx.toFloat()
        }

        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // x centres the text bounds horizontally. y is the baseline, set half the text height
        // below the centre. For a 48 px bitmap and 20×14 bounds, x = 14 and y = 31.
        val xPos = (bitmap.width - textBounds.width()) / 2
        val yPos = (bitmap.height + textBounds.height()) / 2
        canvas.drawText(
            text,
            xPos.toFloat(),
            yPos.toFloat(),
            textPaint
        )
        // The circle is the bottom layer and the text bitmap is drawn over it; both stretch to the
        // LayerDrawable's bounds.
        return LayerDrawable(
            arrayOf<Drawable>(
                createCircle(context, ContextCompat.getColor(context, avatarColor), strokeColor,  strokeWidth),
                BitmapDrawable(context.resources, bitmap))
        )
    }
}
