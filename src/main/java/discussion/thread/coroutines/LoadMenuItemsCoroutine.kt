/*
 * Loads menu items for one thread, keyed by current user and selected filter, storing them on the
 * view model on success or emitting an error event on failure.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.ErrorMessage2

class LoadMenuItemsCoroutine(
    private val viewModel: DiscussionThreadViewModel,
    private val threadId: String
) {

    suspend operator fun invoke() {
        // With no current user id, nothing loads and no event is sent.
        val currentUserId = viewModel.rolesManager.currentUserId() ?: return
        val selectedTab = viewModel.eventFilter.key
        val result = viewModel.iconStateManager.getMenuItems(
            memberId = currentUserId,
            eventFilter = selectedTab,
            threadId = threadId
        )
        result.doOnSuccess { items ->
            viewModel.menuItemEntity = items
        }
        result.doOnFailure { _, message ->
            if (message.isNotEmpty()) viewModel.sendEvent(ErrorMessage2(message))
        }
    }
}
