// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows the signer picked for a signature. */
public class SelectedSignerListViewItem extends FrameLayout {
    public SelectedSignerListViewItem(Context context) {
        super(context);
    }

    /** The item was clicked: it toggles its selection. */
    public static void a(SelectedSignerListViewItem item, View view) {
        item.setSelected(!item.isSelected());
    }
}
