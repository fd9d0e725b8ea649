package home.rotationday

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel
import qw.ActionListUtils

/**
 * Runs the block for each result the menu flow emits.
 */
internal suspend fun loadMenu(model: HomeViewModel) {
    ActionListUtils.collectResult(
        model.sessionStore.homeRepository.menuFlow(),
    ) {
        if (it.status == GeneralResult.ResultStatus.SUCCESS) {
            val menuItems = it.data
            if (menuItems != null) {
                model.menuEntities = menuItems
                model.checkAdditionalMenuItems()
            }
        }
        // Marked loaded on every emission, success or not, so a failed menu load does not block
        // finishing.
        model.rolesLoaded = true
        HomeViewModel.Companion.finishLoadingIfReady(model)
    }
}
