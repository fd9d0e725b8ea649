// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.listeners;

import android.view.View;

/** Told when a view of the viewer shows or hides. */
public interface OnVisibilityChangedListener {
    void onShow(View view);

    void onHide(View view);
}
