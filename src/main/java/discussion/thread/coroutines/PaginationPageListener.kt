/*
 * Turns a requested page number into a comment-list load, launched in the view model's scope.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import kotlinx.coroutines.launch

internal class PaginationPageListener(private val viewModel: DiscussionThreadViewModel) :
    (Int) -> Unit {
    /**
     * Returns at once without waiting for the load, so each call starts its own coroutine and
     * overlapping pages can load concurrently.
     */
    override fun invoke(page: Int) {
        viewModel.scope.launch {
            viewModel.loadCommentList(page)
        }
    }
}
