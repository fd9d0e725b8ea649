/*
 * Binds one discussion to the callbacks, so a no-argument click can report a comment-item click
 * for that discussion.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class CommentClickAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onCommentItemClick(discussion)
    }
}
