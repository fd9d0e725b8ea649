/*
 * Draws a soft shadow under a fixed-size rounded rectangle. Construction paints a translucent
 * black silhouette into a bitmap padded by the blur radius. After onAttachedToWindow creates the
 * RenderScript blur, onDraw blurs that bitmap in place once and draws it. setElevation rebuilds
 * the silhouette and clears the cache so the next draw blurs it again.
 */
package com.pspdfkit.internal.views.magnifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Approximates a simple **round** view elevation effect.
 */
internal open class RoundRectElevation(private val view: View) {
    private val width: Float
    private val height: Float
    private val roundCornerRadius: Float
    private var maxElevation: Float
    private var blurRadius: Float
    private var customElevation: Float
    private val paint: Paint

    /**
     * Null until onAttachedToWindow; while it is null, getShadowBitmap returns null and no blur
     * happens.
     */
    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    /**
     * Null means the next onDraw must blur blurredBitmap.
     */
    private var shadowBitmap: Bitmap? = null
    private lateinit var blurredBitmap: Bitmap
    private var blurredBitmapRect: RectF? = null

    private val bitmapRect: RectF

    init {
        val context = view.context
        customElevation = ViewUtils.dpToPx(context, ELEVATION_DEFAULT)
        width = ViewUtils.dpToPx(context, WIDTH_DP)
        height = ViewUtils.dpToPx(context, HEIGHT_DP)
        roundCornerRadius = ViewUtils.dpToPx(context, ROUND_CORNER_RADIUS_DP)
        maxElevation = ViewUtils.dpToPx(context, MAX_ELEVATION_DP)
        // Scales elevation so that maxElevation gives 25, the largest radius ScriptIntrinsicBlur
        // accepts; both values are pixels, so density cancels: 4 / 24 * 25 ≈ 4.17.
        blurRadius = customElevation / maxElevation * 25

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // SRC_IN with black turns every drawn pixel black, and alpha 102 of 255 makes it about
            // 40% opaque.
            colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            alpha = 102
        }
        bitmapRect = RectF(0f, 0f, width, height)
        generateSilhouetteBitmap()
    }

    private fun generateSilhouetteBitmap() {
        // The blur margin is truncated to whole pixels before sizing the bitmap.
        val width = (width + blurRadius.toInt() * 2).toInt()
        val height = (height + blurRadius.toInt() * 2).toInt()
        blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(blurredBitmap)

        // With radius 4.17 the margin is 4 px per side, so the rect starts at 4.17 and leaves
        // about 3.83 px at the right and bottom.
        this.blurredBitmapRect = RectF(
            blurRadius,
            blurRadius,
            blurRadius + this.width,
            blurRadius + this.height)

        canvas.drawRoundRect(blurredBitmapRect!!, roundCornerRadius, roundCornerRadius, paint)
    }

    private fun getBlurRadius(): Float {
        val radius = customElevation / maxElevation * 25
        // The 0.1 floor keeps the radius above zero, which setRadius requires.
        return if (radius > 0.1F) radius else 0.1F
    }

    private fun getShadowBitmap(originalBitmap: Bitmap): Bitmap? {
        if (blurRadius == 0f) return originalBitmap
        val rs = renderScript ?: return null
        val input = Allocation.createFromBitmap(rs, originalBitmap)
        val output = Allocation.createTyped(rs, input.type)
        blurScript?.setRadius(blurRadius)
        blurScript?.setInput(input)
        blurScript?.forEach(output)

        // Writes the blur back into the input, so the result is blurredBitmap itself.
        output.copyTo(originalBitmap)
        input.destroy()
        output.destroy()
        return originalBitmap
    }

    fun invalidate() {
        shadowBitmap = null
    }

    fun onAttachedToWindow() {
        // Initialize the RS and Blur script.
        renderScript = RenderScript.create(view.context)
        @Suppress("DEPRECATION")
        val blurMatrix = Element.U8_4(renderScript)
        blurScript = ScriptIntrinsicBlur.create(renderScript, blurMatrix)
    }

    fun onDetachedFromWindow() {
        blurScript?.destroy()
        renderScript?.destroy()
    }

    fun onDraw(canvas: Canvas, elevatedTop: Float, elevatedLeft: Float) {
        // Before attach the cache stays null, so the unblurred silhouette is drawn and the blur is
        // retried next frame.
        if (shadowBitmap == null) {
            shadowBitmap = getShadowBitmap(blurredBitmap)
        }
        // The first offset sets the horizontal position, shifted by the whole margin; the vertical
        // one is shifted by only half.
        canvas.drawBitmap(blurredBitmap, elevatedTop - blurRadius, elevatedLeft - blurRadius / 2, null)
    }

    fun setElevation(elevation: Float) {
        customElevation = elevation
        blurRadius = getBlurRadius()
        generateSilhouetteBitmap()
        invalidate()
        view.invalidate()
    }

    fun setElevationDp(elevation: Float) {
        setElevation(ViewUtils.dpToPx(view.context, elevation))
    }

    companion object {
        private const val WIDTH_DP = 100f
        private const val HEIGHT_DP = 48f
        private const val ROUND_CORNER_RADIUS_DP = 38f
        private const val ELEVATION_DEFAULT = 4f
        private const val MAX_ELEVATION_DP = 24f
    }
}
