/*
 * Sets the term-change loading flag, reloads every section through loadAllSections, and clears the
 * flag only after that suspending call returns.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun OverviewParentViewModel.onFilterResultLambda(scope: CoroutineScope) {
    setState(state.copy(onTermChangedLoading = true))
    loadAllSections(scope)
    setState(state.copy(onTermChangedLoading = false))
}
