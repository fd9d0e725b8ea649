/*
 * Binds one discussion to the callbacks, so a plain click on the row reports onItemClick for that
 * discussion.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class ItemClickAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onItemClick(discussion)
    }
}
