/*
 * Adapts the view model's onMoreItemClick to a one-argument function type, forwarding each
 * discussion unchanged.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class MoreItemClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function1<app.discussion.model.Discussion, Unit> {
    override fun invoke(discussion: app.discussion.model.Discussion) {
        receiver.onMoreItemClick(discussion)
    }
}
