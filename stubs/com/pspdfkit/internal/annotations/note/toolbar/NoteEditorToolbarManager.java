// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.toolbar;

import android.view.MenuItem;
import android.view.View;

/** Runs the note editor's toolbar. */
public class NoteEditorToolbarManager {

    /** Hears the toolbar's clicks. */
    public interface OnToolbarItemClickedListener {
        void onToolbarItemClicked(int itemId);

        void onToolbarBackButtonClicked();
    }

    /** A menu item was clicked. */
    public static boolean a(OnToolbarItemClickedListener listener, MenuItem item) {
        if (item == null) {
            return false;
        }
        listener.onToolbarItemClicked(item.getItemId());
        return true;
    }

    /** The back button was clicked. */
    public static void b(OnToolbarItemClickedListener listener, View view) {
        listener.onToolbarBackButtonClicked();
    }
}
