/*
 * Click handler bound to one item. The renderer wires it to the comments chip, and it passes the
 * item to the callbacks' event item click.
 */
package app.discussion.ui

import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class ItemHideAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val item: QuariNia,
) : () -> Unit {
    override fun invoke() {
        callbacks.onEventItemClick(item)
    }
}
