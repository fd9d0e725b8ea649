/*
 * Holds what the picker screen shows: title, search text, the select/clear label and the options
 * left after filtering, all empty by default.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

data class ConnectionMultiOptionPickerUiState(
    val title: String = "",
    val searchQuery: String = "",
    val actionText: String = "",
    val options: List<JournalConnection.ConnectionOption> = listOf(),
) : UiState
