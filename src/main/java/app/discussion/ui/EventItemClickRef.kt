/*
 * Turns a tapped QuariNia item into a DiscussionLink event carrying that item's url and sends it
 * through the view model.
 */
package app.discussion.ui

import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel
import app.session.DiscussionLink

class EventItemClickRef(
    val model: UnionDiscussionListViewModel
) : Function1<QuariNia, Unit> {
    override fun invoke(item: QuariNia) {
        model.sendEvent( DiscussionLink( item.url ) )
    }
}
