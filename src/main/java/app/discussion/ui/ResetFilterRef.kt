/*
 * Wraps the view model's onResetFilter as a no-argument function that can be handed to a reset
 * control.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class ResetFilterRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onResetFilter()
    }
}
