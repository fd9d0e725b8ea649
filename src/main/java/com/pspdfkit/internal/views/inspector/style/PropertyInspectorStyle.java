/*
 * Resolves the property inspector's visual settings once from a Context and exposes them as
 * immutable values. Item height and most colors come first from the inspector's styled attributes,
 * falling back to dimension and color resources. The accent color is then read from the theme, and
 * the text size, preview height and paddings come straight from resources. The constructor is
 * private, so instances come only from the static factory, and each call re-reads everything;
 * callers wanting one consistent style should keep a single instance.
 */
package com.pspdfkit.internal.views.inspector.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.views.inspector.PropertyInspectorViewHelper;

import compat.ResourceColors;

public class PropertyInspectorStyle {
    private final int itemHeight;
    private final int backgroundColor;

    @ColorInt
    private final int textColor;

    @ColorInt
    private final int disabledTextColor;

    @ColorInt
    private final int errorColor;

    @ColorInt
    private final int accentColor;

    private final float textSize;

    private final boolean searchBarVisible;

    private final int previewHeight;

    private final int horizontalPadding;

    private final int verticalPadding;

    private PropertyInspectorStyle(@NonNull Context context) {
        // Every styled-attribute read must happen before recycle is called below, because a
        // recycled TypedArray must not be used again.
        final TypedArray a = PropertyInspectorViewHelper.getPropertyInspectorStyle(context);
        // Falls back to the resource dimension when the styled attributes leave the height unset;
        // getDimensionPixelSize rounds the value to whole pixels.
        this.itemHeight = a.getDimensionPixelSize(
                R.styleable.pspdf__PropertyInspector_pspdf__itemHeight,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_item_height));
        this.backgroundColor = a.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE);
        this.textColor = a.getColor(R.styleable.pspdf__PropertyInspector_pspdf__textColor, Color.GRAY);
        // Reading the shared field makes sure the color helper class is initialized.
        Object lock = ResourceColors.lock;
        this.errorColor = a.getColor(R.styleable.pspdf__PropertyInspector_pspdf__errorColor,
                ResourceColors.Impl.resolve(context, R.color.pspdf__color_error));
        // The disabled text color cannot be overridden through the styled attributes and always
        // comes from the color resource.
        this.disabledTextColor = ResourceColors.Impl.resolve(context, R.color.pspdf__inspector_text_color_disabled);
        this.searchBarVisible = a.getBoolean(R.styleable.pspdf__PropertyInspector_pspdf__searchVisible, false);
        a.recycle();

        // Obtain the remaining attribute value from theme. If the color is not available the default is used.
        accentColor = ThemeUtils.getThemeColor(context, R.attr.colorAccent, R.color.pspdf__color_dark);

        // Obtain remaining values from resources.
        textSize = context.getResources().getDimension(R.dimen.pspdf__inspector_text_size);
        // Unlike textSize above, which keeps a fractional pixel value from getDimension, these
        // sizes are rounded to whole pixels.
        previewHeight = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_preview_item_height);

        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_padding);
        verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_vertical_padding);
    }

    @NonNull
    public static PropertyInspectorStyle from(@NonNull Context context) {
        return new PropertyInspectorStyle(context);
    }

    @ColorInt
    public int getAccentColor() {
        return accentColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @ColorInt
    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    @ColorInt
    public int getErrorColor() {
        return errorColor;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }
}
