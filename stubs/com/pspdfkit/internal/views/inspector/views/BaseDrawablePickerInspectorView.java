// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Picks one of several drawables (line ends, icons). */
public class BaseDrawablePickerInspectorView extends FrameLayout {
    public BaseDrawablePickerInspectorView(Context context) {
        super(context);
    }

    public BaseDrawablePickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One drawable to pick. */
    public static class PickerItem {
        private final String name;

        public PickerItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private PickerItem selectedItem;

    public PickerItem getSelectedItem() {
        return selectedItem;
    }

    /** An item was clicked. */
    public static void a(BaseDrawablePickerInspectorView view, PickerItem item, View clicked) {
        view.selectedItem = item;
    }

    /** The view itself was clicked: expands or collapses it. */
    public static void b(BaseDrawablePickerInspectorView view, View clicked) {
        view.setActivated(!view.isActivated());
    }
}
