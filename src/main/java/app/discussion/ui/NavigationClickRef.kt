/*
 * On each invocation, sends a new Empty event through the view model; the event carries no data.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel
import app.route.Empty

class NavigationClickRef(
    val model: UnionDiscussionListViewModel
) : () -> Unit {
    override fun invoke() {
        model.sendEvent( Empty() )
    }
}
