// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.stamps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.stamps.StampPickerItem;

/** The stamp picker: the grid and the custom stamp editor. */
public class StampPickerLayout extends FrameLayout {
    public StampPickerLayout(Context context) {
        super(context);
    }

    public StampPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private StampPickerItem pickedItem;

    public StampPickerItem getPickedItem() {
        return pickedItem;
    }

    /** The back button: hides the picker. */
    public static void b(StampPickerLayout layout, View button) {
        layout.setVisibility(GONE);
    }

    /** A stamp was picked. */
    public static void c(StampPickerLayout layout, StampPickerItem item) {
        layout.pickedItem = item;
    }
}
