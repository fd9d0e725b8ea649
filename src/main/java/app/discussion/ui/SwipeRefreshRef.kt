/*
 * Wraps the view model's onSwipeRefresh as a no-argument function that can serve as a
 * pull-to-refresh listener.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class SwipeRefreshRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onSwipeRefresh()
    }
}
