/*
 * Writes the given menu entries into the overview state's menu list, replacing whatever was there.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel

internal fun OverviewParentViewModel.getClassMenuUpdateLambda(list: List<MenuEntity>) {
    setState(state.copy(menuList = list))
}
