package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterDialogDismissRef(
    val model: UnionDiscussionListViewModel
) : () -> Unit {
    override fun invoke() {
        with( model ) {
            // Dismissing puts back the previous category and privacy, so choices that were never
            // applied are dropped. The refresh comes after both are restored.
            setFilterDialogVisible( false )
            updateCategory( previousCategory )
            updatePrivacy( previousPrivacy )
            refreshFilterState()
        }
    }
}
