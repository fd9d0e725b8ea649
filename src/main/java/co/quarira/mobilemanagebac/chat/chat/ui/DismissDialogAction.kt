package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.DialogFragment

/**
 * Closes the dialog that hosts the mention profile sheet.
 */
class DismissDialogAction(private val dialogFragment: DialogFragment) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismiss()
    }
}
