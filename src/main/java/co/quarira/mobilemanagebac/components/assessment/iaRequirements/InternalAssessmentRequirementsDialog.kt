/*
 * Shows a bottom sheet styled with DialogStyle. Its Compose content lists the parcelable items
 * passed in the fragment arguments, and that content can close the sheet through the dismiss
 * callback.
 */
package co.quarira.mobilemanagebac.components.assessment.iaRequirements

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import co.quarira.mobilemanagebac.R

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.talverio.BaseBottomSheetDialog

class InternalAssessmentRequirementsDialog : BaseBottomSheetDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogStyle)

        // Missing arguments and a missing list both become an empty list, so the content always
        // gets a non-null list.
        val itemList = arguments
            ?.getParcelableArrayList<Parcelable>("KEY_ITEM_LIST")
            .orEmpty()
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InternalAssessmentRequirementsContent(
                    requirementsList = itemList,
                    onDismiss = ::dismiss
                )
            }
        }
        dialog.setContentView(view)
        return dialog
    }
}
