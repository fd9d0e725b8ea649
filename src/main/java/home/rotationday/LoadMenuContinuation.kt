/*
 * Collects home menu results, storing successful non-null data as menu entities and rechecking
 * additional menu items.
 */
package home.rotationday

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal suspend fun loadMenu(model: HomeViewModel) {
    model.repository.homeRepository.homeMenus().collect {
        if (it.status == GeneralResult.ResultStatus.SUCCESS) {
            val menuItems = it.data
            if (menuItems != null) {
                model.menuEntities = menuItems
                model.checkAdditionalMenuItems()
            }
        }
        // Set on every emission, including failures, so loading can finish without menus.
        model.rolesLoaded = true
        model.finishLoadingIfReady()
    }
}
