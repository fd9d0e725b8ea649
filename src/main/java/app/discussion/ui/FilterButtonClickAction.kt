/*
 * Click handler that forwards each call to the callbacks' filter handler.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class FilterButtonClickAction(private val callbacks: UnionDiscussionListCallbacks) : () -> Unit {
    override fun invoke() {
        callbacks.onFilterClick()
    }
}
