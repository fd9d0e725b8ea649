/*
 * Draws a single line of text into a bitmap sized to fit it, using an anti-aliased paint built
 * from the given size, color, typeface and alpha.
 */
@file:JvmName("TextToBitmapUtilsKt")

package com.pspdfkit.internal.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

/**
 * Returns the bitmap from the text with the defined attributes.
 */
internal fun textAsBitmap(text: String, textSize: Float, color: Int, font: Typeface, alpha: Float): Bitmap {
    if (alpha !in 0.0f..1.0f) {
        throw IllegalArgumentException("TextToBitmapUtils: Text alpha must be between 0 and 1.")
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.textSize = textSize
    paint.color = color
    paint.typeface = font
    // Example: alpha 0.5 gives (0.5 * 255).toInt() = 127.
    paint.alpha = (alpha * 255).toInt()
    // Ascent is negative, so the baseline sits below the bitmap's top by the text's ascent.
    val baseline: Float = -paint.ascent()
    val width = (paint.measureText(text) + 0.5f).toInt()
    val height = (baseline + paint.descent() + 0.5f).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawText(text, 0f, baseline, paint)
    return bitmap
}
