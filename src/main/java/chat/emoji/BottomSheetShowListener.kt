/*
 * When a bottom sheet dialog is shown, finds its sheet container and sets the sheet's peek height
 * to 450 dp converted to pixels. The sheet therefore opens partly expanded at that height.
 */
package chat.emoji

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R
import app.util.extension.dpToPx

internal class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The listener must be attached only to a BottomSheetDialog, since this cast fails for any
        // other dialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).peekHeight = dpToPx(450)
        }
    }
}
