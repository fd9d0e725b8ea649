/*
 * Stores the private checkbox value by replacing the view model state with a copy in which only
 * privateOption changes.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class PrivateOptionCheckedHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (Boolean) -> Unit {
    override fun invoke(isPrivate: Boolean) {
        discussionThreadViewModel.state = (
            discussionThreadViewModel.state.copy(privateOption = isPrivate)
        )
    }
}
