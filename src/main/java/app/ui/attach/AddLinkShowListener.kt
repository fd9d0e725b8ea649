/*
 * Once the dialog is shown, replaces the positive button's click handler with a type 0
 * DialogClickListener, so pressing it submits the link field through the owning AddLinkDialog.
 */
package app.ui.attach

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import co.quarira.mobilemanagebac.dialog.common.AddLinkDialog

internal class AddLinkShowListener(
    private val alertDialog: AlertDialog,
    private val owner: AddLinkDialog,
    private val binding: EditText
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setOnClickListener(DialogClickListener(0, owner, binding))
    }
}
