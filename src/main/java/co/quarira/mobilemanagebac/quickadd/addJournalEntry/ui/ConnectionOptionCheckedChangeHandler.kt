/*
 * Forwards a checkbox change on a connection option to the view model, passing the value given by
 * the UI instead of flipping the option's current flag.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

class ConnectionOptionCheckedChangeHandler(private val viewModel: AddJournalEntryViewModel): (JournalConnection, JournalConnection.ConnectionOption, Boolean) -> Unit {
override fun invoke(
            connection: JournalConnection,
            option: JournalConnection.ConnectionOption,
            newValue: Boolean
        ) {
            viewModel.toggleConnectionOption(connection, option, newValue)
        }
    }
