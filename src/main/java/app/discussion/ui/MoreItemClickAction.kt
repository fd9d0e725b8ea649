/*
 * Binds one discussion to the callbacks, so a no-argument more-button click reports
 * onMoreItemClick for that discussion.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class MoreItemClickAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onMoreItemClick(discussion)
    }
}
