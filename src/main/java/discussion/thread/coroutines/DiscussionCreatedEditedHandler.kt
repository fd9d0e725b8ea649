/*
 * Re-fetches the discussion through the view model; callers suspend until fetchDiscussion returns.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

internal class DiscussionCreatedEditedHandler(private val viewModel: DiscussionThreadViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchDiscussion()
    }
}
