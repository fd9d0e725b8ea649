/*
 * Maps a connection option to its title as a single shared function object.
 */
package addjournal

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

private object JournalItemTitleSelector : (JournalConnection.ConnectionOption) -> String {
    override fun invoke(it: JournalConnection.ConnectionOption): String = it.title
}
