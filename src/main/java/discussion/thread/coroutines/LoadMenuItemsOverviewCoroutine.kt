/*
 * Fetches overview info for one thread and copies its name and id onto the view model. It reads
 * the view model's threadOverview as an OverviewRepositoryProvider. Failures with a non-empty
 * message become an error event.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.ErrorMessage2
import app.events.model.EventFilter
import app.overview.data.OverviewRepositoryProvider

class LoadMenuItemsOverviewCoroutine(
    private val viewModel: DiscussionThreadViewModel,
    private val threadId: String
) {

    suspend operator fun invoke() {
        val currentUserId = viewModel.rolesManager.currentUserId() ?: return
        val selectedTab = viewModel.eventFilter.key
        // The cast throws ClassCastException if threadOverview is any other type.
        val result = (viewModel.threadOverview as OverviewRepositoryProvider).getInfo(
            memberId = currentUserId,
            eventFilter = selectedTab,
            threadId = threadId
        )
        result.doOnSuccess { item ->
            viewModel.overviewType = item.name.orEmpty()
            viewModel.threadIdFromOverview = item.id
            // Only teachers on the PA filter take the lock flag and refresh the action state.
            if (viewModel.eventFilter == EventFilter.PA && viewModel.rolesManager.isTeacher()) {
                viewModel.isDataLoaded = item.lockDiscussions
                viewModel.updateActionState()
            }
        }
        result.doOnFailure { _, message ->
            if (message.isNotEmpty()) viewModel.sendEvent(ErrorMessage2(message))
        }
    }
}
