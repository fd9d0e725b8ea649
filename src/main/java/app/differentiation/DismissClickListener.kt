package app.differentiation

import android.content.DialogInterface
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment

/**
 * Dismisses the fragment on any button, ignoring which button index was pressed.
 */
class DismissClickListener(val fragment: RalvoNexDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.dismiss()
    }
}
