/*
 * Launches createOrEditNewCommentReply in the view model's coroutine scope, so the click returns
 * at once while that suspend work runs.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.createOrEditNewCommentReply
import kotlinx.coroutines.launch

class WriteNewCommentClickHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : () -> Unit {
    override fun invoke() {
        discussionThreadViewModel.scope.launch {
            discussionThreadViewModel.createOrEditNewCommentReply()
        }
    }
}
