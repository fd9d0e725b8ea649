/*
 * Forwards a privacy choice to the view model's setFilter only when it differs from the current
 * one.
 */
package app.discussion.ui

import app.session.DiscussionListState
import discussion.repository.DiscussionVisibility
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterPrivacyChangeRef(
    val model: UnionDiscussionListViewModel
) : Function1<DiscussionVisibility, Unit> {
    override fun invoke(privacy: DiscussionVisibility) {
        // Reads discussionPrivacy by casting model.state to DiscussionListState; picking the
        // current privacy again leaves setFilter uncalled.
        if (privacy != (model.state as DiscussionListState).discussionPrivacy) {
            model.setFilter(privacy)
        }
    }
}
