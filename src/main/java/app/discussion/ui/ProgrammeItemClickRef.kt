/*
 * Exposes the view model's onProgrammeItemClick as a one-argument function, passing each
 * discussion through with no checks.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class ProgrammeItemClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function1<app.discussion.model.Discussion, Unit> {
    override fun invoke(discussion: app.discussion.model.Discussion) {
        receiver.onProgrammeItemClick(discussion)
    }
}
