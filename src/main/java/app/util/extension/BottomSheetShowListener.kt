/*
 * Opens a BottomSheetDialog fully expanded as soon as it is shown, by finding the sheet's
 * container view and setting its behavior state.
 */
package app.util.extension

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pspdfkit.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast throws if this listener is set on any other kind of dialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val sheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // If the container isn't found, the sheet keeps its default state.
        if (sheetInternal != null) {
            val sheetBehavior = BottomSheetBehavior.from(sheetInternal)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
