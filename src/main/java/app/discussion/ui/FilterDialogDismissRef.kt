package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterDialogDismissRef(
    val model: UnionDiscussionListViewModel
) : () -> Unit {
    override fun invoke() {
        // Dismissing puts back the previous category and privacy, so choices that were never
        // applied are dropped.
        model.onFilterDialogDismiss()
    }
}
