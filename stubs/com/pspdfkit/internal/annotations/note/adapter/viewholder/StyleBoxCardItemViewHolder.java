// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.view.View;

import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;

/** Shows the style box of the note editor. */
public class StyleBoxCardItemViewHolder {
    /** The style box was clicked. */
    public static void a(NoteEditorContract.AdapterCallbacks callbacks, View view) {
        callbacks.onStyleBoxClicked();
    }
}
