/*
 * Wraps the view model's create-discussion handler as a no-argument function that can be passed as
 * a click listener.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class CreateDiscussionClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onCreateDiscussionClick()
    }
}
