/*
 * Stores the typed video URL and resets videoUrlError on every edit, so an earlier error
 * disappears once the user types.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class VideoUrlChangeHandler(private val viewModel: AddJournalEntryViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.updateState { copy(videoUrl = url, videoUrlError = "") }
    }

}
