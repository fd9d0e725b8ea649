/*
 * Reports how many comments the thread currently holds, read from view model state.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

internal class ThreadItemCountProvider(private val viewModel: DiscussionThreadViewModel) :
    () -> Int {
    /**
     * Reads state on every call, so the count follows the latest comment list.
     */
    override fun invoke(): Int {
        return viewModel.state.commentList.size
    }
}
