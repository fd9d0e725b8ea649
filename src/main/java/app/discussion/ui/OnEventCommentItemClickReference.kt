/*
 * Function object bound to a view model. Invoking it with a QuariNia sends a DiscussionLink built
 * from that item's url.
 */
package app.discussion.ui

import app.session.DiscussionLink
import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class OnEventCommentItemClickReference(private val receiver: UnionDiscussionListViewModel) :
    (QuariNia) -> Unit {

    override fun invoke(item: QuariNia) {
        val vm = receiver
        vm.sendEvent(DiscussionLink(item.url))
    }
}
