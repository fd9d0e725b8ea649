/*
 * Reads the overlay title text color from the theme's overlay style once, at construction.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import com.pspdfkit.R

/** Configuration class used to retrieve theme attributes needed for pspdf__PdfActivityOverlay view. */
internal class ActivityOverlayStyle(val context: Context) {
    val activityTitleTextColor: Int

    init {
        val attributesArray = context.theme.obtainStyledAttributes(null, R.styleable.pspdf__PdfActivityOverlay, R.attr.pspdf__PdfActivityOverlayStyle, 0)

        // Uses the style value only if it is present and color-typed; otherwise falls back to the
        // white color resource.
        activityTitleTextColor = attributesArray.getColor(context, R.styleable.pspdf__PdfActivityOverlay_pspdf__activityTitleOverlayColor, R.color.pspdf__color_white)

        attributesArray.recycle()
    }
}
