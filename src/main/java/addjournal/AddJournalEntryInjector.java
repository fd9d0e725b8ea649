/*
 * Injection entry point that BaseAddJournalEntryFragment casts its component to, taking an
 * AddJournalEntryFragment.
 */
package addjournal;

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryFragment;

public interface AddJournalEntryInjector {
    void injectAddJournalEntryFragment(AddJournalEntryFragment addJournalEntryFragment);
}
