/*
 * Stores the notify-members checkbox value by replacing the view model state with a copy in which
 * only notifyMembersOption changes.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class NotifyMembersCheckedHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (Boolean) -> Unit {
    override fun invoke(notifyMembers: Boolean) {
        discussionThreadViewModel.state = (
            discussionThreadViewModel.state.copy(notifyMembersOption = notifyMembers)
        )
    }
}
