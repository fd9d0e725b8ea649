/*
 * Replaces the overview state's menu list with the given entries, passed through without any
 * filtering.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel

internal fun OverviewParentViewModel.getClassMenuLambda(list: List<MenuEntity>) {
    setState(state.copy(menuList = list))
}
