/*
 * Passes the captured item to the callbacks' event comment click handler. The renderer wires it to
 * the discussions chip.
 */
package app.discussion.ui

import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class ItemReportAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val item: QuariNia,
) : () -> Unit {
    override fun invoke() {
        callbacks.onEventCommentItemClick(item)
    }
}
