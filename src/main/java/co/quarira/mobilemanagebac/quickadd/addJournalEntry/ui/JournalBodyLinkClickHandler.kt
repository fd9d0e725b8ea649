/*
 * Turns a link tapped in the journal body into a NavigateToUrl event, passing the URL on without
 * any checks.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class JournalBodyLinkClickHandler(private val viewModel: AddJournalEntryViewModel): (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.sendEvent(
         NavigateToUrl(
            url
        ))
    }

}
