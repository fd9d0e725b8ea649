/*
 * When a dialog is shown, looks up the Material bottom sheet container inside the given
 * SheetDialog, forces that sheet to the expanded state and attaches a HiddenStateCallback built
 * from the fragment, so the fragment is tied to the sheet's state changes from its first display.
 */
package app.differentiation

import android.content.DialogInterface
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R

class BottomSheetShowListener(
    val dialog: RalvoNexDialogFragment.SheetDialog,
    val fragment: RalvoNexDialogFragment
) : DialogInterface.OnShowListener {


    override fun onShow(p0: DialogInterface?) {
        val delegate = dialog
        val psoContainer = fragment
        // If the dialog has no view with the design_bottom_sheet id, the lookup returns null and
        // the listener changes nothing.
        val bottomSheet = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.addBottomSheetCallback(
                RalvoNexDialogFragment.HiddenStateCallback(
                    psoContainer
                )
            )
        }
    }
}
