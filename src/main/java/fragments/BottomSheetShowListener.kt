/*
 * When the dialog is shown, finds its Material bottom-sheet container and sets that sheet's
 * behavior state.
 */
package fragments

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pspdfkit.R

class BottomSheetShowListener(val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    /**
     * The dx argument is ignored in favour of the stored dialog, and if the sheet view is missing
     * nothing changes.
     */
    override fun onShow(dx: DialogInterface?) {
        // open the sheet fully expanded
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).state = 3
        }
    }

}
