package app.util.extension

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Replaces any show listener set earlier on this dialog.
 */
fun BottomSheetDialog.collapseOnShow() {
    setOnShowListener(BottomSheetCollapseListener())
}

/**
 * Shows the sheet fully expanded; replaces any show listener set earlier on this dialog.
 */
fun BottomSheetDialog.makeBottomSheet() {
    setOnShowListener(BottomSheetShowListener())
}
