/*
 * Dialog button listener whose onClick does no work beyond reading
 * AddJournalEntryFragment.$stable; the dialog closes on its own.
 */
package addjournal;

import android.content.DialogInterface;

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryFragment;

public final class AddJournalEntryClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No action on click.
        int stable = AddJournalEntryFragment.$stable;
    }
}
