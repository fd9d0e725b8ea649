/*
 * Reads the tab bar's colors and pixel sizes once, at construction, from the context's theme. Each
 * value comes from the pspdf__TabBar styleable, found through the pspdf__tabBarStyle theme
 * attribute with PSPDFKit_TabBar as the fallback style. When the theme leaves a value unset, a
 * library color or dimension resource is used instead. The results are read-only properties, so
 * picking up a theme change needs a new instance.
 */
package com.pspdfkit.internal.ui.tabs

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import com.pspdfkit.R
import w3.ResourceColors

/**
 * Loads and exposes the configuration of the tab bar theme from the themes.
 */
@Keep
internal class PdfTabBarThemeConfiguration(private val context: Context) {
    /**
     * Holds a packed ARGB color int, either from the theme or from pspdf__color.
     */
    val backgroundColor: Int

    @ColorInt
    val tabColor: Int

    @ColorInt
    val tabIndicatorColor: Int

    @ColorInt
    val tabTextColor: Int

    @ColorInt
    val tabTextColorSelected: Int

    @ColorInt
    val tabIconColor: Int

    @ColorInt
    val tabIconColorSelected: Int
    /**
     * Sizes from here on are whole pixels, already converted from their dimension units by
     * getDimensionPixelSize.
     */
    val tabBarHeight: Int
    val tabBarMinimumWidth: Int
    val tabBarMaximumWidth: Int
    val tabBarTextSize: Int
    val tabBarItemMarginWidth: Int

    init {
        // The attribute set is null, so values come only from the theme's tab bar style or the
        // default style, never from layout XML.
        val array = context.theme.obtainStyledAttributes(
            null, ATTRIBUTES, ATTRIBUTES_RESOURCE, DEFAULT_STYLE_RESOURCE
        )
        backgroundColor = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__backgroundColor,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color)
        )
        // Defaults to fully transparent when the theme sets nothing, unlike the other colors,
        // which fall back to library color resources.
        @Suppress("SpellCheckingInspection")
        tabColor = array.getColor(R.styleable.pspdf__TabBar_pspdf__tabColor, Color.TRANSPARENT)
        tabIndicatorColor = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIndicatorColor,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color_white_quarter_translucent)
        )
        tabTextColor = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabTextColor,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color_gray_light)
        )
        tabTextColorSelected = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabTextColorSelected,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color_white)
        )
        tabIconColor = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIconColor,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color_gray_light)
        )
        tabIconColorSelected = array.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIconColorSelected,
            ResourceColors.ContextColorResolver.getColor(context, R.color.pspdf__color_white)
        )
        tabBarHeight = array.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarHeight,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_height)
        )
        tabBarMinimumWidth = array.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarMinimumWidth,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_minimum_width)
        )
        tabBarMaximumWidth = array.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarMaximumWidth,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_maximum_width)
        )
        tabBarTextSize = array.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarTextSize,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_text_size)
        )
        // Not read from the styled attributes, so themes cannot override it; it always comes from
        // the library dimension.
        tabBarItemMarginWidth = context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_item_margin_width)
        // Must come after every read above, because a recycled TypedArray cannot be read again.
        array.recycle()
    }

    /**
     * Resource IDs handed to obtainStyledAttributes in the init block.
     */
    companion object {
        @StyleableRes
        private val ATTRIBUTES = R.styleable.pspdf__TabBar

        @AttrRes
        private val ATTRIBUTES_RESOURCE = R.attr.pspdf__tabBarStyle

        @StyleRes
        private val DEFAULT_STYLE_RESOURCE = R.style.PSPDFKit_TabBar
    }
}
