/*
 * Reads the main toolbar's background and text colors and its popup theme from the main toolbar
 * style at construction.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import com.pspdfkit.R

/** Configuration class used to retrieve theme attributes needed for pspdf__MainToolbar themed components. */
internal class MainToolbarStyle(val context: Context) {
    val backgroundColor: Int
    val textColor: Int
    val popupTheme: Int

    init {
        val attrs = getMainToolbarStyleAttributes(context)

        // Style value first, then the theme's colorPrimary, then the color resource.
        backgroundColor =
            attrs.getColor(context, R.styleable.pspdf__MainToolbar_pspdf__backgroundColor, R.attr.colorPrimary, R.color.pspdf__color)

        textColor = attrs.getColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__textColor,
            R.color.pspdf__color_white
        )

        // Yields the light AppCompat overlay when the style sets no popup theme.
        popupTheme = attrs.getResourceId(
            R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
            R.style.ThemeOverlay_AppCompat_Light
        )

        attrs.recycle()
    }
}
