/*
 * Reads the popup toolbar's background color and item tints from the theme once and exposes them
 * as public final color ints. The style comes from the theme's pspdf__popupToolbarStyle attribute,
 * or from PSPDFKit_PopupToolbar when the theme does not set it. Each color falls back to a color
 * resource.
 */
package com.pspdfkit.internal.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;

import compat.ResourceColors;

/**
 * Popup toolbar colors, read once from the theme.
 */
public class PopupToolbarThemeConfiguration {
    /**
     * These three constants are passed together to obtainStyledAttributes to pick the attribute
     * set, the theme attribute and the default style.
     */
    private static final int[] ATTRIBUTES = R.styleable.pspdf__PopupToolbar;
    private static final int ATTRIBUTES_RESOURCE = R.attr.pspdf__popupToolbarStyle;
    private static final int DEFAULT_STYLE_RESOURCE = R.style.PSPDFKit_PopupToolbar;

    @ColorInt public final int backgroundColor;
    @ColorInt public final int itemTint;
    @ColorInt public final int itemTintDisabled;

    public PopupToolbarThemeConfiguration(@NonNull Context context) {
        TypedArray theme = context.getTheme().obtainStyledAttributes(
                null, ATTRIBUTES, ATTRIBUTES_RESOURCE, DEFAULT_STYLE_RESOURCE);
        // Each color resource is resolved up front and passed as the default, but it is used only
        // when the style leaves the attribute unset.
        backgroundColor = theme.getColor(R.styleable.pspdf__PopupToolbar_pspdf__backgroundColor,
                ResourceColors.Lookup.resolve(context, R.color.pspdf__popup_toolbar_background_color));
        itemTint = theme.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTint,
                ResourceColors.Lookup.resolve(context, R.color.pspdf__popup_toolbar_item_tint));
        itemTintDisabled = theme.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTintDisabled,
                ResourceColors.Lookup.resolve(context, R.color.pspdf__dark_popup_toolbar_item_tint_disabled));
        // The TypedArray is recycled only after all three colors are read.
        theme.recycle();
    }
}
