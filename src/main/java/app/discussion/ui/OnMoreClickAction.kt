/*
 * Forwards each call to the callbacks' main more-click handler.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class OnMoreClickAction(private val callbacks: UnionDiscussionListCallbacks) : () -> Unit {
    override fun invoke() {
        callbacks.onMoreMainClick()
    }
}
