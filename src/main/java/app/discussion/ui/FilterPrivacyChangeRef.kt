package app.discussion.ui

import app.session.DiscussionListState
import co.quarira.mobilemanagebac.discussion.data.DiscussionPrivacy
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterPrivacyChangeRef(
    val model: UnionDiscussionListViewModel
) : Function1<DiscussionPrivacy, Unit> {
    override fun invoke(privacy: DiscussionPrivacy) {
        // Nothing is updated if the chosen privacy is already the current one. The cast throws if
        // the current state is not a DiscussionListState.
        if (privacy != (model.state() as DiscussionListState).privacy) {
            model.updatePrivacy(privacy)
        }
    }
}
