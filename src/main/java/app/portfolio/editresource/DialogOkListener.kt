package app.portfolio.editresource

import android.content.DialogInterface

/**
 * OK button of an information dialog: the tap only closes the dialog.
 */
class DialogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
