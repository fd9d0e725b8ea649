/*
 * Copies a mention's email to the clipboard through model.networkMonitor under the localized
 * e-mail label. It then resets mentionBrowseProfileUiState to its defaults whether or not the copy
 * worked. Only when the copy reports success does it send an event carrying the email-copied text.
 */
package app.discussion.thread

import app.route.ErrorMessage2
import app.ui.MentionBrowseProfileUiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class UserMentionEmailLongClickRef(
    private val model: DiscussionThreadViewModel
) : (String) -> Unit {
    override fun invoke(email: String) {
        val clipboard = model.resourceManager
        val label = clipboard.getString(R.string.e_mail)
        val copied = model.networkMonitor.copyToClipboard(label, email)
        model.state = model.state.copy(mentionBrowseProfileUiState = MentionBrowseProfileUiState())
        if (copied) {
            val msg = clipboard.getString(R.string.email_was_copied)
            model.sendEvent(ErrorMessage2(msg))
        }
    }
}
