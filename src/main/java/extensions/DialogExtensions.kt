package extensions

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens a bottom-sheet dialog fully expanded, so a long list does not start collapsed at the peek
 * height; other dialogs are left as they are.
 */
fun Dialog.configureDialog() {
    (this as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
}
