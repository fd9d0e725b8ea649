package dialogs

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully expanded once it is shown, so its whole content is visible at once.
 */
class BottomSheetShowListener(private val sheet: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Runs on every show, so a sheet shown again also opens expanded.
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
