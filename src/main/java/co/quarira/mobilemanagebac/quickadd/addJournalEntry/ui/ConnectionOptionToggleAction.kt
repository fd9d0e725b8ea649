/*
 * A no-argument function object that closes a dialog, then flips one connection option through the
 * fragment's view model.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection.ConnectionOption

class ConnectionOptionToggleAction(
    private val dialog: ComposeDialogFragment,
    private val option: ConnectionOption,
    private val fragment: AddJournalEntryFragment,
    private val component: JournalConnection,
) : () -> Unit {

    override fun invoke() {
        // The dialog is dismissed first, before the view model is asked to change any state.
        dialog.dismiss()
        // The new state is the inverse of the captured option's checked value, so an option
        // created with checked true is sent as false.
        fragment.viewModel.toggleConnectionOption(component, option, checked = !option.checked)
    }
}
