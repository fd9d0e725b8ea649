// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.mvp;

import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;

/** The contract between the note editor's presenter, adapter and view. */
public interface NoteEditorContract {

    /** What the note editor's adapter reports back. */
    interface AdapterCallbacks {
        void onContentCardItemStatusBarClicked(NoteEditorContentCard contentCard);

        void onStyleBoxClicked();
    }

    /** The adapter's view side. */
    interface AdapterView {
        /** The review state of a reply. */
        enum ReviewState {
            ACCEPTED, REJECTED, CANCELLED, COMPLETED, NONE
        }
    }
}
