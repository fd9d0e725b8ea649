// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.stamps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.stamps.StampPickerItem;

/** The grid of stamps to pick from. */
public class StampGridLayout extends FrameLayout {
    public StampGridLayout(Context context) {
        super(context);
    }

    public StampGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the stamp picked. */
    public interface StampPickerLayoutListener {
        void onStampPicked(StampPickerItem item);
    }

    /** The stamps of the grid. */
    public static class StampsAdapter {

        /** One stamp of the grid. */
        public static class ViewHolder {
            private final StampPickerItem item;

            public ViewHolder(StampPickerItem item) {
                this.item = item;
            }

            /** The stamp was clicked: tells the grid's listener. */
            public static void a(ViewHolder holder, StampGridLayout layout, View view) {
                if (layout.listener != null) {
                    layout.listener.onStampPicked(holder.item);
                }
            }
        }
    }

    private StampPickerLayoutListener listener;

    public void setListener(StampPickerLayoutListener listener) {
        this.listener = listener;
    }

    /** The custom stamp button: hides the grid. */
    public static void a(StampGridLayout layout, View button) {
        layout.setVisibility(GONE);
    }
}
