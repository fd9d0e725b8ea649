/*
 * Sends a click to one action per kind code, casting the target to that code's type; codes 0 to 7
 * are explicit and any higher code falls into the last branch. The actions close activities, open
 * a bottom list of action items, post a filter-clear result, and reopen a scanner screen. The kind
 * and target are fixed together at construction, so a wrong pairing fails only when clicked.
 */
package app.ui.click

import android.content.Intent
import android.view.View

import androidx.appcompat.app.b0_2
import androidx.core.os.bundleOf

import meldarex.ActionItemMessageHandler
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog
import co.quarira.scanner.ScanActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import events.SubmissionEvent
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback

import com.pspdfkit.internal.ui.dialog.signatures.SelectedSignerListViewItem
import com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView

class DialogActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> BaseFragment.handleClick(target as BaseFragment, view)
            1 -> (target as PdfPreviewActivity).run { finish() }
            // Builds a bottom list dialog of the view model's action items under the "actions"
            // title, with no cancel button, content hidden and a no-op emoji callback.
            2 -> (target as MeldaRexFragment).run {
                val title = getString(R.string.actions)
                val items: List<DialogItemEntity<ActionItemResponse>> = viewModel.getActionItems()
                val messageHandler = ActionItemMessageHandler(this)
                val dialog = BottomListDialog<ActionItemResponse>()
                dialog.title = title
                dialog.hideCancel = true
                dialog.contentVisible.value = false
                dialog.onEmojiSelected = NoopStringCallback
                dialog.items = items
                dialog.defaultIcon = null
                // Item choices go to a message handler bound to this fragment.
                dialog.onItemSelected = messageHandler
                // Showing it through childFragmentManager under the "actions" tag ties the
                // dialog's lifetime to this fragment.
                dialog.show(childFragmentManager, "actions")
            }
            3 -> (target as SubmissionFragment).run {
                viewModel.sendEvent(SubmissionEvent.PromptExitScreen())
            }
            4 -> (target as AllaLioFilterDialog).run {
                // A bundle with RESULT_CLEAR_CLICKED set to true is passed with this dialog and
                // the "FilterDialog" key before the dialog dismisses itself.
                b0_2.R(bundleOf("RESULT_CLEAR_CLICKED" to true), this, "FilterDialog")
                dismiss()
            }
            5 -> (target as ScanningActivity).run {
                // With closeOnBackNavigation false the screen is not simply closed; it returns to
                // the scan activity instead.
                if (closeOnBackNavigation) {
                    finish()
                } else {
                    val intent = Intent(this, ScanActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing ScanActivity forward and removes
                    // the activities above it instead of stacking a new copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The KEY_RESUMED extra is present only on this path, so the scan activity can
                    // distinguish a resume from a fresh start.
                    intent.putExtra("KEY_RESUMED", "KEY_RESUMED")
                    startActivity(intent)
                }
            }
            6 -> SelectedSignerListViewItem.a(target as SelectedSignerListViewItem, view)
            7 -> ScaleCalibrationPickerInspectorView.c(target as ScaleCalibrationPickerInspectorView, view)
            else -> ScaleSelectPickerInspectorView.c(target as ScaleSelectPickerInspectorView, view)
        }
    }
}
