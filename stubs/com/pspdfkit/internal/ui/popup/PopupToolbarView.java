// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.PopupToolbar;
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

/** Shows a popup toolbar's items. */
public class PopupToolbarView extends FrameLayout {
    public PopupToolbarView(Context context) {
        super(context);
    }

    public PopupToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PopupToolbar toolbar;

    public void setPopupToolbar(PopupToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** An item was clicked: tells the toolbar. */
    public static void a(PopupToolbarView view, PopupToolbarMenuItem item, View clicked) {
        if (view.toolbar != null) {
            view.toolbar.onItemClicked(item);
        }
    }

    /** Hides the toolbar. */
    public static void c(PopupToolbarView view) {
        view.setVisibility(GONE);
    }

    /** The previous-page button. */
    public static void d(PopupToolbarView view, View button) {
        view.invalidate();
    }

    /** The next-page button. */
    public static void e(PopupToolbarView view, View button) {
        view.invalidate();
    }
}
