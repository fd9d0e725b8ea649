/*
 * Loads home action items for the current view id, publishes them to attendance navigation and the
 * model's action fields, then marks components as loaded for the shared loading gate.
 */
package home.rotationday

import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal suspend fun loadLinks(model: HomeViewModel) {
    model.setLoading(true)
    // Role-specific key when a role is known, otherwise the bare id from the current screen
    val id = model.rolesManager.getRoleName()?.let { "${it}_home" }
        ?: model.nativeRouter.getCurrentPoint().args["id"].orEmpty()
    // With role name "student", the id requested is "student_home".
    model.componentsRepository.getActionItemsByViewIdWithParams(id, null).doOnSuccess { links ->
        val linksData = links.actions ?: return@doOnSuccess
        model.attendanceNavigation.emit(linksData)
        model.timetableActionItem = linksData.find { it.id == "timetables" }
        model.actionItems = linksData
        model.checkAdditionalMenuItems()
    }
    // Set outside the success callback, so the gate counts this step even when no links arrive.
    model.componentsLoaded = true
    model.finishLoadingIfReady()
}
