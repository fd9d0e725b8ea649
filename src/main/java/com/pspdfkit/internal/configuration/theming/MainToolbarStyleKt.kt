@file:JvmName("MainToolbarStyleKt")

package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import com.pspdfkit.R

/**
 * Retrieves the attributes of a [MainToolbarStyle] for the given context.
 *
 * @param context The context to use for retrieving the attributes.
 * @return A [TypedArray] containing the attributes defined in [R.styleable.pspdf__MainToolbar].
 */
internal fun getMainToolbarStyleAttributes(context: Context) = context.theme.obtainStyledAttributes(
    null,
    R.styleable.pspdf__MainToolbar,
    R.attr.pspdf__mainToolbarStyle,
    R.style.PSPDFKit_MainToolbar
)

/**
 * Retrieves the theme overlay resource ID for the Main Toolbar in the PSPDFKit UI.
 *
 * This function retrieves the style attributes for the Main Toolbar using [getMainToolbarStyleAttributes]
 * and fetches the [R.styleable.pspdf__MainToolbar_pspdf__toolbarTheme] attribute value, which specifies
 * the theme overlay resource ID to be used.
 *
 * @param context The context used to obtain the style attributes and resources.
 * @return The resource ID of the theme overlay for the Main Toolbar.
 */
internal fun getToolbarTheme(context: Context): Int {
    // The resource ID is copied out before recycling, so the returned value stays valid.
    val styledAttributes = getMainToolbarStyleAttributes(context)
    val toolbarTheme = styledAttributes.getResourceId(
        R.styleable.pspdf__MainToolbar_pspdf__toolbarTheme,
        R.style.ThemeOverlay_AppCompat_Dark_ActionBar
    )
    styledAttributes.recycle()
    return toolbarTheme
}
