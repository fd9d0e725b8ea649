/*
 * Stores the typed website URL and resets websiteUrlError on every edit, so an earlier error
 * disappears once the user types.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class WebsiteUrlChangeHandler(private val viewModel: AddJournalEntryViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.updateState { copy(websiteUrl = url, websiteUrlError = "") }
    }

}
