package app.util.extension

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Replaces any show listener set earlier on this dialog.
 */
fun BottomSheetDialog.collapseOnShow() {
    setOnShowListener(BottomSheetCollapseListener())
}
