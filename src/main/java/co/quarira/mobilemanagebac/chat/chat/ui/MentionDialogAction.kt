package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.DialogFragment
import app.util.extension.openUrl
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog

/**
 * Closes the profile sheet and opens the mentioned member's profile page.
 */
class MentionDialogAction(
    private val dialogFragment: DialogFragment,
    private val event: ShowMentionDialog,
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismiss()
        event.chatMember.url?.let { fragment.openUrl(it) }
    }
}
