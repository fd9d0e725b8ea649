/*
 * Half-expands a bottom sheet dialog when it is shown by finding its frame layout under the
 * design_bottom_sheet id and setting that view's BottomSheetBehavior state.
 */
package talnovio.ui

import android.content.DialogInterface
import android.widget.FrameLayout

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioBottomSheetDialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pspdfkit.R

class BottomSheetExpandListener(
    private val dialog: TalnoVioBottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val layout = dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        // If no such view is found, the sheet keeps its default state.
        if (layout != null) {
            // 6 is BottomSheetBehavior.STATE_HALF_EXPANDED
            BottomSheetBehavior.from(layout).setState(6)
        }
    }
}
