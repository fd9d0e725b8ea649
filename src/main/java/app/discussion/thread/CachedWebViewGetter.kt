/*
 * Returns the RteViewer cached in the view model's rteViewers map under the comment's body
 * followed by its id, the same key WebViewCreatedHandler stores under, or null when nothing is
 * cached.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.rte.viewer.ui.RteViewer

class CachedWebViewGetter(private val discussionThreadViewModel: DiscussionThreadViewModel) : (DiscussionCommentReply) -> RteViewer? {
    override fun invoke(comment: DiscussionCommentReply) = discussionThreadViewModel.rteViewers[comment.body + comment.id]
}
