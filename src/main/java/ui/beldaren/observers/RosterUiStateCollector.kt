/*
 * Turns paging load states into view model calls: the loading flag follows the source refresh
 * state, an empty flag is set once loading has ended, and a refresh error is passed to showError.
 */
package ui.beldaren.observers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.brilanex.SetEmptyState
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Handle the load states: loading flag, empty state and error
 */
class RosterUiStateCollector(
    private val fragment: YearGroupRosterFragment
) {

    suspend fun emit(state: CombinedLoadStates) {
        with(fragment) {
            val loadState = state.source.refresh
            viewModel.setLoading(loadState is LoadState.Loading)

            // Emptiness is checked only after refresh finishes and append has reached the end;
            // zero items or a null adapter gives true, one item gives false.
            if (loadState is LoadState.NotLoading && state.append.endOfPaginationReached) {
                val empty = (yearGroupAdapter?.itemCount ?: 0) < 1
                viewModel.launch(SetEmptyState(viewModel, empty))
            }

            if (loadState is LoadState.Error) {
                viewModel.showError((loadState).error)
            }
        }
    }
}
