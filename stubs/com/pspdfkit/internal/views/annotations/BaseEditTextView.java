// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The text field for editing a free-text annotation. */
public class BaseEditTextView extends AppCompatEditText {
    public BaseEditTextView(Context context) {
        super(context);
    }

    public BaseEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the field focus. */
    public static void a(BaseEditTextView view) {
        view.requestFocus();
    }
}
