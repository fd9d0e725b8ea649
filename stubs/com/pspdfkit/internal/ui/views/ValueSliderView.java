// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pspdfkit.ui.editor.UnitSelectionEditText;

/** A slider with a number field. */
public class ValueSliderView extends FrameLayout {
    public ValueSliderView(Context context) {
        super(context);
    }

    public ValueSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int value;

    public int getValue() {
        return value;
    }

    /** Takes the value typed into the number field. */
    public static void onUnitValueSet(ValueSliderView view, UnitSelectionEditText text, int value) {
        view.value = value;
    }
}
