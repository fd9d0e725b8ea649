/*
 * Fetches the account's children when a role is known, emits any returned children to timetable
 * navigation, and rechecks additional menu items after every successful result, even an empty one.
 */
package home.rotationday

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal suspend fun getChildren(model: HomeViewModel) {
    if (model.rolesManager.getRole() == null) return
    val result = model.accountRepository.getChildren()
    if (result.status == GeneralResult.ResultStatus.SUCCESS) {
        val children = result.data
        if (children != null) {
            model.timetableNavigation.emit(children)
        }
        model.checkAdditionalMenuItems()
    }
}
