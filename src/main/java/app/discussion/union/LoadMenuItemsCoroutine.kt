/*
 * Fetches the menu entries for the current role and stores them on the view model. A missing role
 * name skips the request, and only failures with a non-empty message raise an ErrorMessage2 event.
 */
package app.discussion.union

import app.events.model.EventFilter
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

internal class LoadMenuItemsCoroutine(
    private val viewModel: UnionDiscussionListViewModel,
) {
    suspend fun run() {
        val schoolId = viewModel.rolesManager.getRoleName() ?: return

        viewModel.iconPreferences.getMenu(
            schoolId,
            viewModel.tenantConfig.value,
            viewModel.tenantConfig.takeIf { it != EventFilter.PA }
                ?.let { viewModel.unionId }
        ).also {
            it.doOnSuccess { items ->
                viewModel.menuEntities = items
            }

            it.doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage2(message))
                }
            }
        }
    }
}
