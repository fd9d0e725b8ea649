/*
 * Click handler for a whole row. Calling it passes the captured item to the callbacks' event item
 * click handler.
 */
package app.discussion.ui

import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class ItemOpenAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val item: QuariNia,
) : () -> Unit {
    override fun invoke() {
        callbacks.onEventItemClick(item)
    }
}
