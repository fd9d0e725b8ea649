/*
 * Opens a mentioned member's profile: it takes the URL from the current view model state, resets
 * the mention profile state, then sends a navigation event.
 */
package app.discussion.thread

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.ui.MentionBrowseProfileUiState
import discussion.thread.coroutines.DiscussionThreadUiState

internal class DiscussionMentionProfileClick(
    private val model: DiscussionThreadViewModel,
) : () -> Unit {

    override fun invoke() {
        val current = model.state
        // With no member or URL, nothing changes and no event is sent.
        val url = current.mentionBrowseProfileUiState.chatMember?.url ?: return
        model.state = (
            current.copy(mentionBrowseProfileUiState = MentionBrowseProfileUiState())
        )
        model.sendEvent(NavigateToUrl(url))
    }
}
