// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** A number field with a unit. */
public class UnitSelectionEditText extends AppCompatEditText {
    public UnitSelectionEditText(Context context) {
        super(context);
    }

    public UnitSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the value set in the field. */
    public interface UnitSelectionListener {
        void onValueSet(UnitSelectionEditText text, int value);
    }
}
