/*
 * Helpers that build non-cancelable AlertDialogs with a rounded white background and report the
 * user's choice through callbacks. The confirm and message helpers show a dialog only when the
 * context is an Activity that is not finishing, so any other context, including null, produces no
 * dialog. The show-listener variant shows its dialog unconditionally and can recolour its buttons.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.annotation.ColorInt
import co.quarira.mobilemanagebac.R

/**
 * onResult receives true for the positive button and false for the negative one; a null callback
 * leaves the clicks with no effect beyond the dialog's own handling.
 */
fun showConfirmDialog(
    context: Context?,
    title: String?,
    message: String,
    okButton: String,
    cancelButton: String,
    onResult: ((Boolean) -> Unit)?
) {
    AlertDialog.Builder(context).apply {
        setTitle(title)
        setMessage(message)
        setCancelable(false)
        setPositiveButton(okButton) { _, _ -> onResult?.invoke(true) }
        setNegativeButton(cancelButton) { _, _ -> onResult?.invoke(false) }
        if ((context as? Activity)?.isFinishing == false) {
            show().window?.apply {
                setBackgroundDrawableResource(R.drawable.bg_rounded_white)
            }
        }
    }
}

fun showDialogWithShowListener(
    context: Context?,
    title: String?,
    message: String,
    positiveButton: String?,
    @ColorInt positiveIcon: Int?,
    negativeButton: String?,
    @ColorInt negativeIcon: Int?,
    onResult: ((Boolean) -> Unit)?
) {
    val dialog = AlertDialog.Builder(context).apply {
        setTitle(title)
        setMessage(message)
        setCancelable(false)
        setPositiveButton(positiveButton) { _, _ -> onResult?.invoke(true) }
        setNegativeButton(negativeButton) { _, _ -> onResult?.invoke(false) }
    }.create()

    // Buttons exist only once the dialog is shown, so their colours are applied in the show
    // listener; every caller passes a colour such as Color.RED for a destructive button.
    dialog.setOnShowListener {
        // A null colour leaves that button's default text colour.
        positiveIcon?.let { dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(it) }
        negativeIcon?.let { dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(it) }
    }
    dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_white)
    dialog.show()
}

/**
 * Unlike the other helpers, this extension omits the title when it is null and offers no negative
 * choice.
 */
fun Context.showMessageDialog(
    title: String?,
    message: String,
    okButton: String,
    onOk: (() -> Unit)?
) {
    AlertDialog.Builder(this).apply {
        title?.let { setTitle(it) }
        setMessage(message)
        setCancelable(false)
        // Clicking the button also dismisses the dialog, so without this flag onOk would fire from
        // both listeners.
        var okHandled = false
        setPositiveButton(okButton) { _, _ ->
            okHandled = true
            onOk?.invoke()
        }
        // onOk runs once: on the button click, or on dismissal when the button was not clicked.
        setOnDismissListener { if (!okHandled) onOk?.invoke() }

        if ((this@showMessageDialog as? Activity)?.isFinishing == false) {
            show().window?.apply {
                setBackgroundDrawableResource(R.drawable.bg_rounded_white)
            }
        }

    }

}
