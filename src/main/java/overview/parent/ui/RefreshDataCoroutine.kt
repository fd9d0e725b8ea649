/*
 * Marks the view model as refreshing, awaits loadAllSections with the caller's scope, then clears
 * the flag.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun refreshDataCoroutine(
    viewModel: OverviewParentViewModel,
    scope: CoroutineScope
) {
    viewModel.setState(viewModel.state.copy(isRefreshing = true))
    viewModel.loadAllSections(scope)
    // Reads state again rather than reusing the earlier copy, so changes made while loading are
    // kept.
    viewModel.setState(viewModel.state.copy(isRefreshing = false))
}
