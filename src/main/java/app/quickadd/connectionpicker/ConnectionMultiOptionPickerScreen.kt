/*
 * Shows a search-and-check screen whose content comes wholly from
 * ConnectionMultiOptionPickerUiState, with every user action sent out through
 * ConnectionMultiOptionPickerCallbacks. The screen keeps no state. The query, the action label,
 * the option list and each checked flag are read from uiState, so nothing changes on screen until
 * the caller supplies a new state. The check icon in the toolbar reports onAddClick. No filtering
 * happens here: the list shows uiState.options as given.
 */
package app.quickadd.connectionpicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.deadline.compose.ToolbarFaria
import app.ui.components.CheckboxRow
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui.ConnectionMultiOptionPickerCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerUiState

/**
 * Multi-choice picker of a journal connection's options: a search field, the select-all or
 * clear-all action, and one checkbox row for each option the search leaves.
 */
@Composable
fun ConnectionMultiOptionPickerScreen(
    uiState: ConnectionMultiOptionPickerUiState,
    callbacks: ConnectionMultiOptionPickerCallbacks,
) {
    val colors = LocalThemeColors.current
    val sidePadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    Scaffold(
        backgroundColor = colors.background,
        topBar = {
            ToolbarFaria(title = uiState.title, onBackClick = callbacks.onNavigationBackClick) {
                IconButton(onClick = callbacks.onAddClick) {
                    Icon(
                        painterResource(R.drawable.vector_check),
                        stringResource(R.string.add),
                        tint = colors.iconTint
                    )
                }
            }
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The clear icon exists only while the query is non-empty. It calls onSearchClearClick
            // and leaves clearing the text to the caller.
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = callbacks.onSearchQueryTextChange,
                modifier = Modifier.fillMaxWidth().padding(horizontal = sidePadding),
                placeholder = { Text(stringResource(R.string.search)) },
                singleLine = true,
                trailingIcon = if (uiState.searchQuery.isEmpty()) null else {
                    {
                        IconButton(onClick = callbacks.onSearchClearClick) {
                            Icon(painterResource(R.drawable.ic_close), null, tint = colors.iconTint)
                        }
                    }
                }
            )
            // Both the label and the meaning of this button come from outside: it shows
            // uiState.actionText and reports onActionClick, whatever that action is.
            TextButton(
                onClick = callbacks.onActionClick,
                modifier = Modifier.padding(horizontal = sidePadding)
            ) {
                Text(uiState.actionText)
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by option id, so ids must be unique in the list, because
                // LazyColumn rejects duplicate keys. A checkbox change reports the option and its
                // new value. The box only changes once option.checked does.
                items(uiState.options, key = { it.id }) { option ->
                    CheckboxRow(
                        isChecked = option.checked,
                        text = option.title,
                        onCheckedChange = { checked -> callbacks.onOptionCheckedChange(option, checked) }
                    )
                }
            }
        }
    }
}
