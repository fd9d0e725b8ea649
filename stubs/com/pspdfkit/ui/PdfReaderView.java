// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a document's text as reflowed HTML; the stand-in shows the text it is given. */
public class PdfReaderView extends FrameLayout {
    public PdfReaderView(Context context) {
        super(context);
    }

    public PdfReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given text. */
    public static void a(PdfReaderView view, String text) {
        TextView textView;
        if (view.getChildCount() > 0 && view.getChildAt(0) instanceof TextView) {
            textView = (TextView) view.getChildAt(0);
        } else {
            textView = new TextView(view.getContext());
            view.addView(textView);
        }
        textView.setText(text);
    }
}
