/*
 * Dialog button handler whose action is picked by the type given at construction; target is only
 * cast when a click arrives, so its runtime type must suit that branch or the click throws.
 */
package app.differentiation

import android.content.DialogInterface
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

// Type 0 expands the fragment's bottom sheet; any other type reports true to the callback in target.
class DialogClickListener(
    val type: Int,
    val target: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (type) {
            0 -> {
                // For type 0 the target must be a RalvoNexDialogFragment; any other object makes
                // this cast throw ClassCastException.
                val dialogFragment = target as RalvoNexDialogFragment
                val delegate = dialogFragment.dialog
                // The safe cast and null-checked lookup leave the sheet untouched when the
                // fragment has no dialog or its dialog is not a BottomSheetDialog.
                val psoContainer = delegate as? BottomSheetDialog
                val bottomSheet = psoContainer?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(
                        BottomSheetBehavior.STATE_EXPANDED
                    )

                }
            }
            else -> {
                // A null target skips the callback; the clicked button index is not passed on,
                // only the constant true.
                @Suppress("UNCHECKED_CAST")
                val publishResult = target as ((Boolean) -> Unit)?
                publishResult?.invoke(true)
            }
        }


    }
}
