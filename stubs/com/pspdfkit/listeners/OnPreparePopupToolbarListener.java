// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.listeners;

import com.pspdfkit.ui.PopupToolbar;

/** Lets the app change a popup toolbar's items before it shows. */
public interface OnPreparePopupToolbarListener {
    void onPrepareTextSelectionPopupToolbar(PopupToolbar toolbar);
}
