/*
 * Hosts a criterion-descriptor editor as a dialog whose Compose content comes from
 * CriteriaDescriptorThemedContent, with its state kept in CriteriaDescriptorViewModel. The dialog
 * is a centered alert dialog in landscape and a bottom sheet otherwise. Back presses, hiding the
 * sheet and a result sent without data all go through confirmDiscardAndDismiss, which asks for
 * confirmation only when the state says something changed. sendResult publishes the edited
 * criterion to the parent fragment manager before dismissing.
 */
package co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.DialogClickListener as CommonDialogClickListener
import app.criteria.BottomSheetShowListener
import app.criteria.CriteriaDescriptorDialogBase
import app.criteria.CriteriaDescriptorThemedContent
import app.criteria.DialogClickListener
import androidx.appcompat.app.AlertDialog.Builder
import app.util.extension.isLandscapeContext
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel

class CriteriaDescriptorDialogFragment : CriteriaDescriptorDialogBase() {
    /**
     * Scoped to this fragment, so the state read by confirmDiscardAndDismiss and sendResult is the
     * same one the Compose content edits.
     */
    internal val vm: CriteriaDescriptorViewModel by viewModels()

    private fun createComposeView() = ComposeView(requireContext()).apply {
        // The composition is released when the view leaves the window, so each dialog view made by
        // createComposeView does not keep its composition after detaching.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            CriteriaDescriptorThemedContent(this@CriteriaDescriptorDialogFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored after recreation is closed at once instead of being shown again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        analyticTrackingManager.logEnterScreenFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Landscape gets a plain alert dialog holding the Compose view; every other orientation
        // gets a bottom sheet.
        return if (context.isLandscapeContext()) {
            Builder(requireContext()).setView(createComposeView()).create().apply {
                if (window != null) {
                    // A transparent window background and no title bar leave only the Compose
                    // content visible.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                }
                // Back presses and outside taps cannot close the dialog directly, so closing goes
                // through the fragment's own checks.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        } else {
            object : BottomSheetDialog(requireContext(), R.style.DialogStyle) {
                @SuppressLint("MissingSuperCall")
                override fun onBackPressed() {
                    confirmDiscardAndDismiss()
                }
            }.apply {
                setContentView(createComposeView())
                setCancelable(false)
                setCanceledOnTouchOutside(false)

                // BottomSheetShowListener receives both the sheet and this fragment when the sheet
                // is shown.
                setOnShowListener(BottomSheetShowListener(this, this@CriteriaDescriptorDialogFragment))
            }
        }
    }

    fun confirmDiscardAndDismiss() {
        // Only an edited state brings up the confirmation; an unchanged one closes immediately.
        if (vm.state.wasChanged) {
            AlertDialog.Builder(activity).apply {
                setMessage(getString(R.string.discard_changes_dialog_confirmation_message))
                setCancelable(false)
                setPositiveButton(getString(R.string.discard_changes_dialog_confirmation_discard), DialogClickListener(0, this@CriteriaDescriptorDialogFragment))
                setNegativeButton(getString(R.string.discard_changes_dialog_confirmation_cancel), CommonDialogClickListener(2, this@CriteriaDescriptorDialogFragment))
            }.show()?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_white)
        } else {
            dismiss()
        }
    }

    companion object {
        /**
         * With withResult true, the criterion id, descriptors and enabled flag are delivered under
         * the fragment-result key "CriteriaDescriptorDialogFragment" before dismissing. With
         * false, it takes the same confirmation path as a back press.
         */
        fun sendResult(sender: CriteriaDescriptorDialogFragment, withResult: Boolean) {
            if (withResult) {
                val result = bundleOf(
                    "KEY_CRITERION_ID" to sender.vm.state.criterionId,
                    "KEY_DESCRIPTOR_LIST" to sender.vm.state.descriptorList.toList(),
                    "KEY_CRITERIA_ENABLED" to sender.vm.state.criteriaEnabled
                )
                sender.parentFragmentManager.setFragmentResult("CriteriaDescriptorDialogFragment", result)
                sender.dismiss()
            } else {
                sender.confirmDiscardAndDismiss()
            }
        }
    }

    class HiddenStateCallback(
        private val fragment: CriteriaDescriptorDialogFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Swiping the sheet fully away counts as a close request and goes through the
                // discard check; every other state is ignored.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    fragment.confirmDiscardAndDismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
