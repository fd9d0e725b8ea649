/*
 * Writes each edited title straight into state, replacing the old title whole, with no validation.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class TitleChangedHandler(private val viewModel: AddJournalEntryViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.updateState { copy(title = title) }
    }

}
