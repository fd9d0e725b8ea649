package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import category.Outcome
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import utils.replaceItem

/**
 * Swaps the outcome for a copy with the new checked flag, matched through replaceItem, and leaves
 * other outcomes as they are.
 */
class OutcomeCheckedChangeHandler(private val viewModel: AddJournalEntryViewModel) : (Outcome, Boolean) -> Unit {
    override fun invoke(p1: Outcome, p2: Boolean) {
        val outcomes = replaceItem(
            p1,
            p1.withChecked(p2),
            viewModel.state.outcomes
        )
        viewModel.updateState { copy(outcomes = outcomes) }
    }

}
