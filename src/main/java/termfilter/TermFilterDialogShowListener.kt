/*
 * When the dialog shows, finds Material's bottom sheet container in the dialog given at
 * construction, not the onShow argument, and sets its behavior to half expanded; if that container
 * isn't found, nothing changes.
 */
package termfilter

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class TermFilterDialogShowListener(
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }
}
