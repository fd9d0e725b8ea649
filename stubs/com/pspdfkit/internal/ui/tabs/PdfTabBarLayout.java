// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The layout of the document tab bar. */
public class PdfTabBarLayout extends FrameLayout {
    public PdfTabBarLayout(Context context) {
        super(context);
    }

    public PdfTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tabs of the bar. */
    public static class TabsAdapter {

        /** One tab. */
        public static class ViewHolder {

            /** The tab was clicked: marks it selected. */
            public static void a(ViewHolder holder, View view) {
                view.setSelected(true);
            }

            /** The tab's close button: hides the tab. */
            public static void b(ViewHolder holder, View view) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
