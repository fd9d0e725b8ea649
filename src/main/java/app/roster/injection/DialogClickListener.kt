/*
 * One click listener class serves two uses, chosen by kind. With kind 0, first is a Boolean
 * callback and second is a SettingsRowBinding. Any other kind hands first, second, the dialog and
 * the view to PdfFragment.x0.
 */
package app.roster.injection

import android.app.Dialog
import android.view.View
import app.ui.binding.SettingsRowBinding
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.ui.PdfFragment

class DialogClickListener(
    private val first: Any,
    private val second: Any,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // These casts are unchecked, so arguments of the wrong type fail only when the
                // view is clicked.
                val toggle = first as (Boolean) -> Unit
                val binding = second as SettingsRowBinding
                val wasChecked = binding.switchToggle.isChecked
                toggle(wasChecked)
                dialog.dismiss()
            }
            else -> {
                PdfFragment.x0(first as PdfFragment, second as UriAction, dialog as androidx.appcompat.app.AlertDialog, view)
            }
        }
    }
}
