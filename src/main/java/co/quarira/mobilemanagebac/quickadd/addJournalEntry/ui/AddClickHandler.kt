/*
 * Turns the add button's click into a coroutine in the view model's scope, which runs
 * OnAddClickCoroutine against that same view model.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.OnAddClickCoroutine
import kotlinx.coroutines.launch

class AddClickHandler(private val viewModel: AddJournalEntryViewModel): () -> Unit {
    override fun invoke() {
      viewModel.scope.launch { OnAddClickCoroutine(viewModel)() }
    }

}
