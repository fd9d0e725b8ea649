package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import kotlinx.coroutines.launch

/**
 * requestOpenZalnoTo runs in a coroutine; null is passed for its argument.
 */
class EditJournalBodyClickHandler(private val viewModel: AddJournalEntryViewModel): () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.requestOpenZalnoTo(null)
        }
    }

}
