/*
 * Stores the menu items on the view model and emits them to the event flow. Before emitting, the
 * first item whose id is "open_chat" gets a badge count fetched from the view model.
 */
package overview.continuations

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

internal class HandleMenuItemsSuspendLambda(private val viewModel: OverviewViewModel) {

    suspend fun invoke(items: List<MenuEntity>) {
        val originalList = items.toMutableList()
        viewModel.menuEntities = originalList

        val unreadIndex = items.indexOfFirst { it.id == "open_chat" }
        if (unreadIndex == -1) {
            viewModel.eventFlow.emit(items)
        } else {
            val target = items[unreadIndex]
            val updatedCount = viewModel.fetchMenuActionDetails(target)
            // The replacement goes into the same list object held in menuEntities, so the stored
            // menu also carries the new badge.
            originalList[unreadIndex] = MenuEntity.withBadgeCount(target, updatedCount)
            viewModel.eventFlow.emit(originalList)
        }
    }
}
