/*
 * Sends any editor action from the link field to AddLinkDialog.submitLink, ignoring the action id
 * and key event, and returns true so the action counts as handled.
 */
package app.ui.attach

import android.view.KeyEvent
import android.widget.TextView
import android.widget.EditText
import co.quarira.mobilemanagebac.dialog.common.AddLinkDialog

internal class AddLinkEditorActionListener(
    private val dialog: AddLinkDialog,
    private val binding: EditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        dialog.submitLink(binding)
        return true
    }
}
