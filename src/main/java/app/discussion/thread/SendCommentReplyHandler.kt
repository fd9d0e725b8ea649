/*
 * Launches createDiscussionCommentOrReply in the view model's coroutine scope, so the handler
 * returns before that work completes.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.createDiscussionCommentOrReply
import kotlinx.coroutines.launch

class SendCommentReplyHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : () -> Unit {
    override fun invoke() {
        discussionThreadViewModel.scope.launch {
            discussionThreadViewModel.createDiscussionCommentOrReply()
        }
    }
}
