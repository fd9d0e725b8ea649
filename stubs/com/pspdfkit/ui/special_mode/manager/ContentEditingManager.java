// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.manager;

/** Registers listeners for content (text) editing. */
public interface ContentEditingManager {

    /** Told when the edited content changes. */
    interface OnContentEditingContentChangeListener {
        void onContentChange(String contentId);
    }

    void addOnContentEditingContentChangeListener(OnContentEditingContentChangeListener listener);
}
