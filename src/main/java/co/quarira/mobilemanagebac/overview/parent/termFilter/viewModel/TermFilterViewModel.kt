/*
 * Fills the term filter state once, at construction, from navigation arguments in the saved state
 * handle; initialize then does nothing.
 */
package co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TermFilterViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<TermFilterUiState>(TermFilterUiState()) {

    init {
        // A missing term list falls back to an empty list, so the state never holds a null list.
        val termList = savedStateHandle.get<List<TermItem>>("TERM_LIST") ?: emptyList()
        val chosenTerm = savedStateHandle.get<TermItem>("ARG_CHOSEN_TERM")
        setState(
            TermFilterUiState(
                termList = termList,
                chosenTerm = chosenTerm
            )
        )
    }

    override fun initialize() = Unit
}
