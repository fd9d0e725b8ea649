/*
 * Resolves the contextual toolbar's background, border, submenu, icon and alternate background
 * colors once, at construction. When the theme yields a styled array, each color comes from the
 * toolbar style with theme or resource fallbacks; when it does not, fixed color resources are used
 * instead.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/** Configuration class used to retrieve theme attributes needed for Contextual Toolbar themed components. */
internal class ContextualToolbarStyle(val context: Context) {
    val backgroundColor: Int
    val borderColor: Int
    val submenuBackgroundColor: Int
    val submenuBorderColor: Int
    val iconsColor: Int
    var iconsColorActivated: Int
    val alternateBackgroundColor: Int

    init {
        // The safe call gives null when the context has no theme, which selects the resource-only
        // branch below.
        val attrs = context.theme?.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContextualToolbar,
            R.attr.pspdf__contextualToolbarStyle,
            R.style.PSPDFKit_ContextualToolbar
        )

        if (attrs != null) {
            // Four-argument getColor: the style value if it is color-typed, else the theme's
            // colorPrimaryDark, else the dark color resource.
            backgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
                R.attr.colorPrimaryDark, R.color.pspdf__color_dark
            )
            borderColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__borderColor,
                R.attr.colorPrimaryDark, R.color.pspdf__color_dark
            )
            submenuBackgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor, R.attr.colorPrimary,
                R.color.pspdf__color
            )
            submenuBorderColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBorderColor,
                R.attr.colorPrimary, R.color.pspdf__color
            )
            // Three-argument getColor skips the theme lookup and falls straight back to the white
            // resource.
            iconsColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
                R.color.pspdf__color_white
            )
            // Declared var, so this may be reassigned after construction.
            iconsColorActivated = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
                R.color.pspdf__color_white
            )
            alternateBackgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__alternateBackgroundColor,
                R.color.pspdf__gray_10
            )

            // Recycled only in this branch, because the other branch has no array.
            attrs.recycle()
        } else {
            backgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_dark)
            // Without a theme, borders match their backgrounds rather than being resolved
            // separately.
            borderColor = backgroundColor
            submenuBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color)
            submenuBorderColor = submenuBackgroundColor
            iconsColor = ContextCompat.getColor(context, R.color.pspdf__color_white)
            iconsColorActivated = ContextCompat.getColor(context, R.color.pspdf__color_white)
            alternateBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__gray_10)
        }
    }
}
