package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import kotlinx.coroutines.launch
import quickadd.journal.onEditJournalBodyClick

/**
 * Opens the body editor from a coroutine in the view model's scope.
 */
class EditJournalBodyClickHandler(private val viewModel: AddJournalEntryViewModel): () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onEditJournalBodyClick()
        }
    }

}
