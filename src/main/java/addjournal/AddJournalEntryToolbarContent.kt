/*
 * Renders the add-journal toolbar action as a check-icon button that fires the add callback,
 * driven entirely by the passed UI state and callbacks.
 */
package addjournal

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryUiState

internal class AddJournalEntryToolbarContent(
    private val state: AddJournalEntryUiState,
    private val callbacks: AddJournalEntryCallbacks
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = callbacks.onAddClick,
            enabled = !state.loadingAndActionButtonDisabled,
            content = AddJournalEntryIcons.checkIconLambda
        )

    }
}
