/*
 * Maps the paging source's refresh state onto the fragment's view model: a loading flag, an empty
 * state once loading stops, and an error when loading fails.
 */
package meldarex

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import zl.SetEmptyStateLambda

class MeldaRexStateCollector(
    private val fragment: MeldaRexFragment
) {
    fun collect(state: CombinedLoadStates) {
        val isLoadingState = state.source.refresh is LoadState.Loading
        fragment.viewModel.setLoading(isLoadingState)
        if (state.source.refresh is LoadState.NotLoading) {
            // Empty means the adapter holds fewer than one item, and a missing adapter counts as
            // zero, so the empty state is set.
            fragment.viewModel.dispatch(
                SetEmptyStateLambda(
                    fragment.viewModel,
                    (fragment.adapter?.itemCount ?: 0) < 1
                )
            )
            fragment.adapter?.notifyDataSetChanged()
        }
        if (state.source.refresh is LoadState.Error) {
            fragment.viewModel.showError(cause = (state.source.refresh as LoadState.Error).error)
        }
    }
}
