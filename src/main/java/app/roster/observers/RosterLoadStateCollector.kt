/*
 * Maps the paging source's refresh state onto the view model: a loading flag while refreshing, an
 * empty flag once loading ends, and errors passed to showError.
 */
package app.roster.observers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterLoadStateCollector(val fragment: GroupRosterFragment) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(state: CombinedLoadStates) {
        val loadState = state.source.refresh

        fragment.viewModel.setLoadingState(loadState is LoadState.Loading)

        if (loadState is LoadState.NotLoading) {
            // Empty means the adapter has no items, and a missing adapter counts as zero, so it
            // reports empty.
            fragment.viewModel.setEmptyState((fragment.adapter?.itemCount ?: 0) < 1)

            // Posting runs the empty-state update after the list's current main-thread work rather
            // than inside this collector.
            fragment.binding.rvRosterList.post {
                GroupRosterFragment.updateEmptyState(fragment)
            }
        }
        if (loadState is LoadState.Error) {
            fragment.viewModel.showError(loadState.error)
        }
    }
}
