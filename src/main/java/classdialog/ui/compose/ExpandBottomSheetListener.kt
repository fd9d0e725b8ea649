/*
 * On show, finds the Material bottom sheet container inside the dialog and sets its
 * BottomSheetBehavior to the half-expanded state.
 */
package classdialog.ui.compose

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment
import com.pspdfkit.R

class ExpandBottomSheetListener(private val dialog: ClassDialogFragment.BottomSheet) :
    DialogInterface.OnShowListener {

    // Opens the bottom sheet half expanded once the dialog is shown
    override fun onShow(di: DialogInterface) {
        // The passed DialogInterface is ignored, and the stored dialog is searched instead.
        val bottomSheetDialog = dialog
        // The container is looked up by design_bottom_sheet from the imported R class; if no such
        // view exists, the let block is skipped and the sheet keeps its default state.
        bottomSheetDialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { sheet ->
            val sheetBehavior = BottomSheetBehavior.from(sheet)
            sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

}
