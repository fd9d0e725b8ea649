/*
 * Wraps a connection and the callbacks as a no-argument function that, when run, reports a click
 * on that connection's component.
 */
package addjournal

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

private class JournalCancelAction(
    private val callbacks: AddJournalEntryCallbacks,
    private val viewModel: JournalConnection
) : () -> Unit {
    override fun invoke() {
        callbacks.onConnectionComponentClick(viewModel)
    }
}
