// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.stamps;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Lets the user make a custom stamp. */
public class CustomStampCreatorLayout extends FrameLayout {
    private int color;
    private String dateTimeText = "";

    public CustomStampCreatorLayout(Context context) {
        super(context);
    }

    public int getColor() {
        return color;
    }

    public String getDateTimeText() {
        return dateTimeText;
    }

    /** A stamp colour was picked. */
    public static void g(CustomStampCreatorLayout layout, View view, int color) {
        layout.color = color;
        layout.invalidate();
    }

    /** The date and time text was formatted. */
    public static void h(CustomStampCreatorLayout layout, String text) {
        layout.dateTimeText = text;
        layout.invalidate();
    }
}
