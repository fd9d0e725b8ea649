// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.manager;

/** Registers listeners for text selection. */
public interface TextSelectionManager {

    /** Told when the selected text changes. */
    interface OnTextSelectionChangeListener {
        boolean onBeforeTextSelectionChange(String newText, String currentText);

        void onAfterTextSelectionChange(String newText, String currentText);
    }

    void addOnTextSelectionChangeListener(OnTextSelectionChangeListener listener);
}
