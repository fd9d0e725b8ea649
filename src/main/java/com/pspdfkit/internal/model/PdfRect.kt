package com.pspdfkit.internal.model

import android.graphics.RectF

/**
 * PdfRect represents a rectangle in the PDF coordinate space. The PDF coordinate space has an origin in the bottom-left.
 */
internal data class PdfRect(
  var left: Float = 0f,
  var top: Float = 0f,
  var right: Float = 0f,
  var bottom: Float = 0f
) {
  fun set(left: Float, top: Float, right: Float, bottom: Float) {
    this.left = left
    this.top = top
    this.right = right
    this.bottom = bottom
  }

  fun set(src: RectF) {
    this.left = src.left
    this.top = src.top
    this.right = src.right
    this.bottom = src.bottom
  }

  /**
   * Negative if right is less than left.
   */
  fun width(): Float {
    return right - left
  }

  /**
   * Bottom-left origin means top is above bottom, so height is top minus bottom, e.g. top 700 and
   * bottom 100 give 600.
   */
  fun height(): Float {
    return top - bottom
  }

  /**
   * Convert to a [RectF]. Note that unlike this class the rectangle space in [RectF]
   * has its origin at top-left so if you're building a [RectF] for some purpose you're
   * doing that wrong.
   */
  fun toRectF() = RectF(left, top, right, bottom)

}
