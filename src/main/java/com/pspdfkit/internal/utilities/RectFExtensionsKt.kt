@file:JvmName("RectFExtensionsKt")

package com.pspdfkit.internal.utilities

import android.graphics.PointF
import android.graphics.RectF
import com.pspdfkit.internal.model.PdfRect

/**
 * Converts an Android [RectF] to a PDF based [PdfRect]
 */
internal fun RectF.toPdfRect(): PdfRect = PdfRect(left, top, right, bottom)

/**
 * Swaps the top and bottom parameters of this [RectF].
 */
internal fun RectF.flipVertical() {
    // Only top and bottom swap, so a sorted rect ends with top greater than bottom.
    val temp = top
    top = bottom
    bottom = temp
}

/**
 * Returns the center of this [RectF]
 */
internal fun RectF.getCenter(): PointF = PointF((left + right) / 2, (top + bottom) / 2)

/**
 * Sorts this [RectF] and flips the vertical coordinates so it can be used for PDF.
 */
internal fun RectF.sortPdfRect() {
    // Sorting first makes left <= right and top <= bottom, so the check below always flips
    // non-empty heights.
    sort()

    // When top equals bottom nothing is swapped, since the rect has zero height.
    if (top < bottom) {
        flipVertical()
    }
}
