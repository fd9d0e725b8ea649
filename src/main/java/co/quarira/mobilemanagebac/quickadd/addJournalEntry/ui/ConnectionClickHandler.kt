/*
 * Routes a tap on a connection to the right picker for its kind by sending an event, which
 * AddJournalEntryFragment consumes to show the picker.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

class ConnectionClickHandler(private val viewModel: AddJournalEntryViewModel): (JournalConnection) -> Unit {
    override fun invoke(connection: JournalConnection) {
        // Only MULTI_SELECT goes to the multi-option picker fragment; every other kind falls
        // through to the single-option dialog.
        if (connection.kind == ConnectionKind.MULTI_SELECT) {
            viewModel.sendEvent(AddJournalEntryEvent.ShowConnectionMultiOptionPicker(connection))
        } else {
            viewModel.sendEvent(AddJournalEntryEvent.ShowConnectionSingleOptionPicker(connection))
        }
    }

}
