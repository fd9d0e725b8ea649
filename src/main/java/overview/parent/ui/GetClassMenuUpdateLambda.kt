package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel

/**
 * Same full replacement as getClassMenuLambda.
 */
internal fun OverviewParentViewModel.getClassMenuUpdateLambda(list: List<OverviewContainer>) {
    setState(state.copy(menuUiItems = list))
}
