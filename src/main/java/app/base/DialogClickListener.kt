/*
 * Single DialogInterface.OnClickListener that switches on type to run a different action on
 * target, which is cast to the class that case expects. A target that does not match its type
 * throws ClassCastException on click. Type 0 is the retry button of BaseComposeFragment's
 * no-internet dialog.
 */
package app.base

import android.content.DialogInterface
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pspdfkit.R
import com.pspdfkit.internal.ui.redaction.RedactionApplicator
import com.pspdfkit.internal.views.outline.AnnotationListView

class DialogClickListener(private val type: Int, private val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // The reload is started before the dialog is dismissed and cleared. Clearing
                // errorDialog lets showNoInternetDialog open a fresh dialog later.
                val base = target as BaseComposeFragment<*, *>
                base.viewModel.initialize()
                base.errorDialog?.dismiss()
                base.errorDialog = null
            }

            1 -> {
                (target as EventFragment).refresh()
            }

            2 -> {
                val fragment = target as CriteriaDescriptorDialogFragment

                (fragment.dialog as? BottomSheetDialog)?.apply {
                    // Looks up the sheet's container view and opens the sheet to full height.
                    findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                        val behavior = BottomSheetBehavior.from(this)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            3 -> {
                val activity = target as ScanningActivity
                activity.finish()
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ((Boolean) -> Unit)?)?.invoke(false)
            }

            5 -> {
                // Forwards the dialog and button index unchanged. Any type not listed, including
                // negative ones, goes to the else branch.
                RedactionApplicator.a(target as RedactionApplicator, dialog, which)
            }

            else -> AnnotationListView.c(target as AnnotationListView, dialog, which)
        }
    }
}
