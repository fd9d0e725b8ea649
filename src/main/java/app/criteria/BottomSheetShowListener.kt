/*
 * Forces the dialog's sheet fully open as soon as it appears and attaches the fragment's
 * HiddenStateCallback to the sheet's behavior.
 */
package app.criteria

import android.content.DialogInterface
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Expands the bottom sheet once the dialog is shown and registers
 * [CriteriaDescriptorDialogFragment.HiddenStateCallback] on its behavior.
 */
internal class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: CriteriaDescriptorDialogFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The lookup yields null when the dialog's content has no Material sheet container, and
        // then neither expansion nor callback registration happens.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // 3
            // A second from call on the same view returns the behavior already held in its layout
            // params, so the callback joins the behavior that was just expanded.
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(
                CriteriaDescriptorDialogFragment.HiddenStateCallback(fragment)
            )
        }
    }
}
