/*
 * Same behaviour as the comment-item reference: each invoke sends a DiscussionLink of the item's
 * url to the bound view model.
 */
package app.discussion.ui

import app.session.DiscussionLink
import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class OnEventDiscussionsItemClickReference(private val receiver: UnionDiscussionListViewModel) :
    (QuariNia) -> Unit {

    override fun invoke(item: QuariNia) {
        val target = receiver
        target.sendEvent(DiscussionLink(item.url))
    }
}
