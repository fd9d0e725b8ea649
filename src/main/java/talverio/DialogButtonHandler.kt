/*
 * A kind-switched click listener: kind 0 re-expands the task fragment's bottom sheet, kind 1
 * records privacy-policy acceptance, kind 2 releases a base fragment's presenter and drops its
 * dialog, and any other kind forwards the click to a PDF content-editing handler.
 */
package talverio

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R
import com.pspdfkit.internal.specialMode.handler.ContentEditingSpecialModeHandler

class DialogButtonHandler(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as TaskTalveRioDialogFragment
                // The safe cast and the null check turn the click into a no-op when the fragment
                // has no dialog, the dialog is not a BottomSheetDialog, or the sheet frame is
                // missing.
                val sheetDlg = fragment.dialog as? BottomSheetDialog
                val sheet = sheetDlg?.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                val activity = target as LoginActivity
                // The provider is scoped to the activity, so it returns the activity's existing
                // LoginActivityViewModel, creating one if none exists yet.
                val vm = ViewModelProvider(activity)[LoginActivityViewModel::class.java]
                vm.sharedPreferences.putBoolean("PRIVACY_POLICY_ACCEPTED", true)
                dialogInterface.dismiss()
            }
            2 -> {
                val base = target as BaseFragment
                base.releasePresenter()
                // Nulling the field after dismissing stops later code that reads base.dialog from
                // reaching an already dismissed dialog.
                base.dialog?.dismiss()
                base.dialog = null
            }
            else -> {
                val handler = target as ContentEditingSpecialModeHandler
                // The dialog and the pressed button index are passed on to the handler's static
                // method unchanged.
                ContentEditingSpecialModeHandler.a(handler, dialogInterface, which)
            }
        }
    }
}
