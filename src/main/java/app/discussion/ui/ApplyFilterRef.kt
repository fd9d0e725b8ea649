/*
 * A no-argument callback that forwards each invocation to the view model's onApplyFilter.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class ApplyFilterRef(
    val model: UnionDiscussionListViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.onApplyFilter()
    }
}
