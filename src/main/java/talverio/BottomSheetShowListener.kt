/*
 * When the sheet dialog is shown, finds the Material bottom-sheet frame inside it, forces it fully
 * expanded and registers the fragment's SheetCallback on its behavior; if the frame is absent,
 * nothing happens.
 */
package talverio

import android.content.DialogInterface
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R

class BottomSheetShowListener(
    private val dialog: TaskTalveRioDialogFragment.TalveRioSheetDialog,
    private val fragment: TaskTalveRioDialogFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val sheet = dialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        ) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        // BottomSheetBehavior.from returns the behavior attached to the sheet's layout params, so
        // this is the same object expanded above.
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.addBottomSheetCallback(TaskTalveRioDialogFragment.SheetCallback(fragment))
    }
}
