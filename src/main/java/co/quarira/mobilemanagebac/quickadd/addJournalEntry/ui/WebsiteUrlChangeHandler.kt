package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

/**
 * Editing the URL clears its earlier validation error.
 */
class WebsiteUrlChangeHandler(private val viewModel: AddJournalEntryViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.updateState { copy(websiteUrl = p1, websiteUrlError = "") }
    }

}
