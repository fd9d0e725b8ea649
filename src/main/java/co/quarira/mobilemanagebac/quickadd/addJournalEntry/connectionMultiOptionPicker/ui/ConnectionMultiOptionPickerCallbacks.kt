/*
 * Groups the picker screen's user actions as function values, so the screen can report back, add,
 * search, action and per-option checkbox changes.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

data class ConnectionMultiOptionPickerCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onSearchQueryTextChange: (String) -> Unit,
    val onSearchClearClick: () -> Unit,
    val onActionClick: () -> Unit,
    val onOptionCheckedChange: (JournalConnection.ConnectionOption, Boolean) -> Unit,
)
