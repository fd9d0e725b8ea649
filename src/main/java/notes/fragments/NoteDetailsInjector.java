/*
 * Contract the generated component is cast to when injecting a NoteDetailsFragment.
 */
package notes.fragments;

import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsFragment;

public interface NoteDetailsInjector {
    void injectNoteDetails(NoteDetailsFragment noteDetailsFragment);
}
