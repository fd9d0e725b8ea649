package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.DialogFragment
import app.ui2.ClipboardHelper
import app.util.extension.showFragmentSnackbar
import co.quarira.mobilemanagebac.R

/**
 * Copies a mentioned member's e-mail to the clipboard, closes the profile sheet and confirms the
 * copy on the chat screen.
 */
class CopyEmailAction(
    private val dialogFragment: DialogFragment,
    private val fragment: ChatFragment
) : (String) -> Unit {
    override fun invoke(email: String) {
        val copied = ClipboardHelper(fragment.requireContext())
            .copyToClipboard(fragment.getString(R.string.e_mail), email)
        dialogFragment.dismiss()
        if (copied) {
            fragment.showFragmentSnackbar(fragment.getString(R.string.email_was_copied))
        }
    }
}
