/*
 * Runs as a plain function: it closes the given dialog and asks the fragment's view model to flip
 * one option of a connection.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection.ConnectionOption

class ConnectionOptionToggleDialogAction(
    private val dialog: ComposeDialogFragment,
    private val option: ConnectionOption,
    private val fragment: AddJournalEntryFragment,
    private val component: JournalConnection,
) : () -> Unit {

    override fun invoke() {
        // The dialog closes before the toggle request is sent.
        dialog.dismiss()
        // The new value is computed from the option held since construction. For example, checked
        // false is sent as true, whatever the screen shows now.
        fragment.viewModel.toggleConnectionOption(component, option, checked = !option.checked)
    }
}
