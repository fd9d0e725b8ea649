/*
 * Dialog button handler that dismisses the given fragment for any button, ignoring the dialog and
 * index it receives.
 */
package app.differentiation

import android.content.DialogInterface
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment

class DismissClickListener(val fragment: RalvoNexDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.dismiss()
    }
}
