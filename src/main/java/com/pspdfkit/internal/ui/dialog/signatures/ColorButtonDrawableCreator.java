/*
 * Builds state-dependent circular swatch drawables for color picker buttons. The border color,
 * border width and inset are read once from resources into static fields. initConstants must run
 * before any create call, otherwise create throws an AssertionError. In the selected state each
 * swatch shows the color inset inside a bordered ring; in every other state it shows the same
 * inset circle without a ring.
 */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.pspdfkit.R;

import resources.ResourceColors;

class ColorButtonDrawableCreator {
    private static int borderColor;
    private static int borderWidth;
    /**
     * Set by initConstants; create checks it so that it never builds drawables from the unset
     * static defaults.
     */
    static boolean constantsInitialised = false;
    private static int innerInset;

    public ColorButtonDrawableCreator() {
    }

    public static Drawable create(@ColorInt int color) {
        if (constantsInitialised) {
            // This one innerCircle instance is shared by both layer drawables.
            GradientDrawable innerCircle = makeCircle(color, 0, 0);
            GradientDrawable unspecifiedBorder = makeCircle(0, borderColor, borderWidth);
            LayerDrawable selectedLayerDrawable = new LayerDrawable(new Drawable[]{unspecifiedBorder, innerCircle});
            selectedLayerDrawable.setLayerInset(1, innerInset, innerInset, innerInset, innerInset);
            // An empty GradientDrawable takes the border's place, so layer index 1 and its inset
            // match the selected drawable and the circle has the same size in both states.
            LayerDrawable unselectedLayerDrawable = new LayerDrawable(new Drawable[]{new GradientDrawable(), innerCircle});
            unselectedLayerDrawable.setLayerInset(1, innerInset, innerInset, innerInset, innerInset);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{16842913}, selectedLayerDrawable);
            // A state list returns the first matching entry, and an empty state set matches any
            // state, so this fallback must be added last.
            drawable.addState(new int[0], unselectedLayerDrawable);
            return drawable;
        }
        throw new AssertionError("ColorButtonDrawableCreator constants have not been initialized");
    }

    /**
     * Reads the values from the given context's resources. A later call overwrites the statics, so
     * every drawable created afterwards uses the newest values.
     */
    public static void initConstants(Context context) {
        borderColor = ResourceColors.ColorResolver.getColor(context, R.color.pspdf__color_electronic_signature_selected_border);
        borderWidth = (int) context.getResources().getDimension(R.dimen.pspdf__electronic_signature_canvas_controller_picker_circles_border_width);
        innerInset = (int) context.getResources().getDimension(R.dimen.pspdf__electronic_signature_canvas_controller_picker_circles_inner_inset);
        constantsInitialised = true;
    }

    private static GradientDrawable makeCircle(@ColorInt int innerColor, @ColorInt int borderColorValue, int borderWidthValue) {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(1);
        selectedDrawable.setColor(innerColor);
        selectedDrawable.setStroke(borderWidthValue, borderColorValue);
        return selectedDrawable;
    }
}
