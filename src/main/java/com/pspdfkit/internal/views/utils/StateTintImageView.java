/*
 * Image view that recolours its drawable to match its drawable state. It reads a colour state list
 * once, from the styled tint attribute, at construction. Each state change looks up a colour and
 * applies it as a colour filter. Without the tint attribute, it never sets a filter.
 */
package com.pspdfkit.internal.views.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pspdfkit.R;

public class StateTintImageView extends AppCompatImageView {

    @Nullable private ColorStateList tintColorStateList;

    public StateTintImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTintImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Uses defStyleRes 0, so only the theme, the XML attributes and defStyleAttr can supply
        // the tint.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.pspdf__StateTintImageView, defStyleAttr, 0);
        init(typedArray);
    }

    private void init(final TypedArray typedArray) {
        tintColorStateList = typedArray.getColorStateList(R.styleable.pspdf__StateTintImageView_pspdf__tint);
        typedArray.recycle();
    }

    private void updateColorFilterFromState() {
        if (tintColorStateList != null) {
            // Falls back to the list's default colour when no entry matches the state. For
            // example, a list with only a pressed entry gives the default colour while the view is
            // not pressed.
            setColorFilter(tintColorStateList.getColorForState(getDrawableState(), tintColorStateList.getDefaultColor()));
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updateColorFilterFromState();
    }
}
