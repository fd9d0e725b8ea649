/*
 * Caches each newly created RteViewer in rteViewers under the comment's body plus id, the key
 * CachedWebViewGetter reads, and replaces any viewer already stored there.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.rte.viewer.ui.RteViewer

class WebViewCreatedHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (DiscussionCommentReply, RteViewer) -> Unit {
    override fun invoke(comment: DiscussionCommentReply, rteViewer: RteViewer) {
        discussionThreadViewModel.rteViewers[comment.body + comment.id] = rteViewer
    }
}
