/*
 * Wraps the view model's fetchDiscussion as a suspending resume call, returning whatever it
 * returns.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class LoadThreadRootContinuation(
    private val viewModel: DiscussionThreadViewModel
) {
    suspend fun resume(): Any? =
        viewModel.fetchDiscussion()
}
