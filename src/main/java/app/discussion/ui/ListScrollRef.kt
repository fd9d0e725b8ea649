/*
 * Passes the reported visible item index, which may be null, straight to the view model's
 * onListScroll.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class ListScrollRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function1<Int?, Unit> {
    override fun invoke(visibleItem: Int?) {
        receiver.onListScroll(visibleItem)
    }
}
