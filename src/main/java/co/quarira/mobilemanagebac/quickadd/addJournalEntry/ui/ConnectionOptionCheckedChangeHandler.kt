package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.Connection

/**
 * Passes a connection option toggle straight to the view model, which decides how the state
 * changes.
 */
class ConnectionOptionCheckedChangeHandler(private val viewModel: AddJournalEntryViewModel): (Connection, Connection.Option, Boolean) -> Unit {
override fun invoke(
            connection: Connection,
            option: Connection.Option,
            newValue: Boolean
        ) {
            viewModel.onConnectionOptionCheckedChange(connection, option, newValue)
        }
    }
