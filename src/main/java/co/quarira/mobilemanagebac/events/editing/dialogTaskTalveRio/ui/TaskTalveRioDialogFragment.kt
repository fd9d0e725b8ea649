package co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui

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
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel.TaskTalveRioViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import talverio.BottomSheetShowListener
import talverio.DialogComposeLambda

/**
 * Task-specific grade scale sheet: edits the score/mark rows passed in "KEY_ITEM_LIST". Saving
 * valid rows returns them under "KEY_RESULT" to the fragment result key
 * "TaskTalveRioDialogFragment"; cancelling or swiping the sheet away returns nothing.
 */
class TaskTalveRioDialogFragment : BottomSheetDialogFragment() {

    val viewModel: TaskTalveRioViewModel by viewModels()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: AmplitudeLogger

    /** Sheet dialog that opens fully expanded. */
    class TalveRioSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

    /** Closes the fragment once the sheet has been dragged down to hidden. */
    class SheetCallback(
        private val fragment: TaskTalveRioDialogFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Swiping away skips validation and sets no result.
                fragment.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TalveRioSheetDialog(requireContext(), theme).apply {
            // Built once per dialog, outside setContent, so recomposition calls the same lambda
            // instead of building a new one.
            val content = DialogComposeLambda(this@TaskTalveRioDialogFragment)
            setContentView(
                ComposeView(requireContext()).apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, not merely on detach.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { content() }
                }
            )
            setOnShowListener(BottomSheetShowListener(this, this@TaskTalveRioDialogFragment))
        }
    }

    /**
     * With [save] the rows are validated and, when every row is valid, go back to the opener
     * before the sheet closes; rows with errors keep the sheet open. Without [save] the sheet just
     * closes.
     */
    fun validateAndSave(save: Boolean) {
        // Cancel never validates, so rows with errors can still be discarded.
        if (!save) {
            dismiss()
            return
        }
        if (viewModel.validate()) {
            // The result and dismiss run inside submit's callback, so itemList is read after
            // submit has run, not before.
            viewModel.submit {
                setFragmentResult(
                    "TaskTalveRioDialogFragment",
                    bundleOf("KEY_RESULT" to ArrayList(viewModel.state.itemList))
                )
                // Dismissed only after the result is set, so the opener gets the rows before the
                // sheet closes.
                dismiss()
            }
        }
    }
}
