/*
 * Resets mentionBrowseProfileUiState to a newly built default and keeps every other state field by
 * copying the view model state.
 */
package app.discussion.thread

import app.ui.MentionBrowseProfileUiState
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class UserMentionDialogDismissHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : () -> Unit {
    override fun invoke() {
        discussionThreadViewModel.state = (
            discussionThreadViewModel.state.copy(mentionBrowseProfileUiState = MentionBrowseProfileUiState())
        )
    }
}
