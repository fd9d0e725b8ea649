/*
 * Show listener that finds a BottomSheetDialog's sheet container once the dialog appears and
 * switches its behavior to the collapsed state.
 */
package app.util.extension

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetCollapseListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to any other dialog
        // type.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
            com.pspdfkit.R.id.design_bottom_sheet
        )
        // If no view with that id is found, nothing changes and the sheet keeps its default state.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
