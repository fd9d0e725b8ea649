/*
 * Reads the eraser outline colour once, when the object is built, from the theme's eraser style
 * attribute. If the theme sets no colour, it falls back to the default eraser style, then to dark
 * gray.
 */
package com.pspdfkit.internal.ui.inspector

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R

internal class EraserThemeConfiguration(val context: Context) {

  companion object {
    private val ATTRIBUTES = R.styleable.pspdf__EraserTool
    private val ATTRIBUTES_RESOURCE = R.attr.pspdf__eraserStyle
    private val DEFAULT_STYLE_RESOURCE = R.style.PSPDFKit_EraserTool
  }

  @ColorInt val eraserOutlineColor: Int

  init {
    val typedArray = context.theme.obtainStyledAttributes(null, ATTRIBUTES, ATTRIBUTES_RESOURCE, DEFAULT_STYLE_RESOURCE)
    eraserOutlineColor =
      typedArray.getColor(
        R.styleable.pspdf__EraserTool_pspdf__eraserOutlineColor,
        ContextCompat.getColor(context, R.color.pspdf__color_gray_dark)
      )
    // The colour is already copied into the field, so the typed array can be recycled here.
    typedArray.recycle()
  }
}
