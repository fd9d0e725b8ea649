// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.redaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The bar for applying or clearing redactions; its buttons expand, collapse and hide it. */
public class RedactionView extends FrameLayout {
    public RedactionView(Context context) {
        super(context);
    }

    public RedactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The expand button. */
    public static void b(RedactionView view, View button) {
        view.setActivated(true);
    }

    /** The collapse button. */
    public static void c(RedactionView view, View button) {
        view.setActivated(false);
    }

    /** The apply button: hides the bar. */
    public static void d(RedactionView view, View button) {
        view.setVisibility(GONE);
    }

    /** The clear button: hides the bar. */
    public static void e(RedactionView view, View button) {
        view.setVisibility(GONE);
    }

    /** Runs after the bar's layout changed: the bar is redrawn. */
    public static void f(RedactionView view) {
        view.requestLayout();
    }
}
