package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel

/**
 * Replaces the whole menu list; no merging with the existing items.
 */
internal fun OverviewParentViewModel.getClassMenuLambda(list: List<OverviewContainer>) {
    setState(state.copy(menuUiItems = list))
}
