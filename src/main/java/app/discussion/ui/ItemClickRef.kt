/*
 * Adapts the view model's onItemClick to a one-argument function type, passing each discussion on
 * unchanged.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class ItemClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function1<app.discussion.model.Discussion, Unit> {
    override fun invoke(discussion: app.discussion.model.Discussion) {
        receiver.onItemClick(discussion)
    }
}
