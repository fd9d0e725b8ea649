/*
 * A one-argument callback that passes each chosen DiscussionCategory straight to
 * onFilterCategoryChange; unlike the privacy callback, it does not compare against current state
 * first.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterCategoryChangeRef(
    val model: UnionDiscussionListViewModel
) : Function1<DiscussionCategory, Unit> {
    override fun invoke(category: DiscussionCategory) {
        model.onFilterCategoryChange(category)
    }
}
