/*
 * Copies each edited description into state, replacing the old text whole, with no trimming or
 * checks here.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class DescriptionChangedHandler(private val viewModel: AddJournalEntryViewModel) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.updateState { copy(description = description) }
    }

}
