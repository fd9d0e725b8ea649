/*
 * Shows action items in a dialog whose form depends on orientation. onCreateDialog builds either a
 * titleless AlertDialog with a tablet background in landscape or an ActionMenuDialog bottom sheet
 * otherwise. Both take their content from createContentView, which renders the items argument with
 * DialogActionMenuScreen inside a ComposeView. onCreate dismisses any instance restored from saved
 * state.
 */
package co.quarira.mobilemanagebac.composables.dialogActionMenu.ui

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import app.dialog.DialogActionMenuBaseFragment
import app.dialog.DialogActionMenuScreen
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.util.extension.isLandscapeContext

class DialogActionMenuFragment : DialogActionMenuBaseFragment() {

    private fun createContentView(): ComposeView {
        // A missing or null ARG_ITEMS argument gives an empty list, so the screen renders with no
        // entries instead of failing.
        val items = arguments?.get("ARG_ITEMS") as List<DialogItemEntity<ActionItemResponse>>? ?: emptyList()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DialogActionMenuScreen(items, this@DialogActionMenuFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, for example after a
        // configuration change, so it closes itself instead of showing again.
        if(savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag defaults to false and is applied only in the landscape branch below; the bottom
        // sheet branch keeps its default cancel behaviour.
        val isCancelable = arguments?.get("ARG_CANCELABLE") as Boolean? ?: false
        return if (isLandscapeContext(context)) {
            val dialog = AlertDialog.Builder(requireContext())
                .setView(createContentView())
                .create()
            dialog.window?.apply {
                setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_dialog_tablet))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCancelable)
            dialog
        } else {
            ActionMenuDialog(requireContext()).apply {
                setContentView(createContentView())
            }
        }
    }
}
