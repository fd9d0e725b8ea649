/*
 * Seeds the filter state once from saved state and loads nothing further.
 */
package co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TalnoVioViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<TalnoVioUiState>(
    TalnoVioUiState()
) {
    init {
        setState(
            currentState.copy(
                termList = savedStateHandle.get<List<TermItem>>("TERM_LIST").orEmpty(),
                chosenTerm = savedStateHandle.get<TermItem?>("ARG_CHOSEN_TERM")
            )
        )
    }

    /**
     * Nothing is loaded here, since all state is set at construction.
     */
    override fun initialize() {
        /*NO_OP*/
    }
}
