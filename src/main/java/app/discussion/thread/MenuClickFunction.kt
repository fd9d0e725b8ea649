/*
 * Builds a click handler that sends a UnionMenu event. The event carries the pending text, the
 * union id, the current role name (an empty string when there is none), and menu items built from
 * the view model's menu entities.
 */
package app.discussion.thread

import app.route.UnionMenu
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

fun MenuClickFunction(viewModel: DiscussionThreadViewModel): () -> Unit = {
    viewModel.sendEvent(
        UnionMenu(
            viewModel.pendingText,
            viewModel.unionId,
            viewModel.rolesManager.getRoleName() ?: "",
            MenuItemEntity.fromMenuEntities(
                viewModel.pendingText, viewModel.menuEntities
            )
        )
    )
}
