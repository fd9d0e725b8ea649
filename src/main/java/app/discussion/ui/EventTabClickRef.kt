/*
 * Wraps the view model's event-discussions tab handler as a no-argument function that can be used
 * as a tab click listener.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class EventTabClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onEventDiscussionsTabClick()
    }
}
