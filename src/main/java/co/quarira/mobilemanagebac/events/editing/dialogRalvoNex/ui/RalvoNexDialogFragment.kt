package co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.analytics.AmplitudeLogger
import app.differentiation.BottomSheetShowListener
import app.differentiation.RalvoNexLambda
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Student differentiation sheet: lists the students passed in "STUDENT_LIST" with a checkbox each.
 * Saving returns the list under "KEY_RESULT" to the fragment result key "RalvoNexDialogFragment";
 * cancelling or swiping the sheet away returns nothing.
 */
class RalvoNexDialogFragment : BottomSheetDialogFragment() {

    val viewModel: RalvoNexViewModel by viewModels()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: AmplitudeLogger

    /** Sheet dialog that opens fully expanded. */
    class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

    /** Closes the fragment once the sheet has been dragged down to hidden. */
    class HiddenStateCallback(
        private val fragment: RalvoNexDialogFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Dragging the sheet away only dismisses, so no result is set, just as
                // closeDialog(false) does.
                fragment.dismiss()
            }
        }

        /**
         * Only the final state matters; slide offsets are ignored.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireContext(), theme).apply {
            setContentView(
                ComposeView(requireContext()).apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, not merely when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { RalvoNexLambda(this@RalvoNexDialogFragment) }
                }
            )
            setOnShowListener(BottomSheetShowListener(this, this@RalvoNexDialogFragment))
        }
    }

    /**
     * With [save] the current students go back to the opener before the sheet closes; otherwise
     * the sheet just closes.
     */
    fun closeDialog(save: Boolean) {
        if (save) {
            // The request key and "KEY_RESULT" must match the listener in EditTaskFragment. The
            // ArrayList copy can be stored by bundleOf as a Serializable.
            setFragmentResult(
                "RalvoNexDialogFragment",
                bundleOf("KEY_RESULT" to ArrayList(viewModel.state.studentList))
            )
        }
        dismiss()
    }
}
