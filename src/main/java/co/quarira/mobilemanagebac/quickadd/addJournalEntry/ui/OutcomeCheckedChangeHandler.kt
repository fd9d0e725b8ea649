package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import category.Outcome
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import utils.replaceItem

/**
 * Swaps the outcome for a copy with the new checked flag, matched through replaceItem, and leaves
 * other outcomes as they are.
 */
class OutcomeCheckedChangeHandler(private val viewModel: AddJournalEntryViewModel) : (Outcome, Boolean) -> Unit {
    override fun invoke(outcome: Outcome, checked: Boolean) {
        val outcomes = replaceItem(
            outcome,
            outcome.withChecked(checked),
            viewModel.state.outcomes
        )
        viewModel.updateState { copy(outcomes = outcomes) }
    }

}
