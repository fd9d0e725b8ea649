package co.quarira.mobilemanagebac.util.extension

import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import androidx.annotation.ColorInt

fun Context.showOkDialog(
    title: String?,
    message: String,
    okButton: String,
    completed: (() -> Unit)?
) {
    val builder = android.app.AlertDialog.Builder(this)

    if (title != null) {
        builder.setTitle(title)
    }
    builder.setMessage(message)

    // Back and outside taps cannot close it, so the button or a programmatic dismiss is the only
    // way out.
    builder.setCancelable(false)
    builder.setPositiveButton(okButton) { _, _ ->
        completed?.invoke()
    }
    // Dismissing the dialog also fires this listener, so a tap on the button calls completed
    // twice; callers must tolerate a repeat call.
    builder.setOnDismissListener {
        completed?.invoke()
    }
    builder.show()
}

fun Context?.showOkCancelDialog(
    title: String?,
    message: String,
    okButton: String,
    cancelButton: String,
    completed: ((Boolean) -> Unit)?
) {
    val builder = android.app.AlertDialog.Builder(this)

    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okButton) { dialog, _ ->
        completed?.invoke(true)
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        completed?.invoke(false)
    }
    // A positive tap reports true, then the dismiss that follows reports false; callers see both
    // values in that order.
    builder.setOnDismissListener {
        completed?.invoke(false)
    }
    builder.show()
}

fun Context?.showOkCancelDialogColorized(
    title: String?,
    message: String,
    okButton: String,
    @ColorInt
    okColor: Int?,
    cancelButton: String,
    @ColorInt
    cancelColor: Int?,
    completed: ((Boolean) -> Unit)?
) {
    val builder = android.app.AlertDialog.Builder(this)

    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okButton) { dialog, _ ->
        completed?.invoke(true)
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        completed?.invoke(false)
    }
    builder.setOnDismissListener {
        completed?.invoke(false)
    }

    val dialog = builder.create()

    // Buttons exist only after the dialog is shown, so getButton here returns them; before show it
    // would return null.
    dialog.setOnShowListener {
        okColor?.let { okColor ->
            val btnPositive: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            btnPositive.setTextColor(okColor)
        }

        cancelColor?.let { cancelColor ->
            val btnNegative: Button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            btnNegative.setTextColor(cancelColor)
        }
    }

    dialog.show()
}

fun Context.showOptionDialog(
    title: String?,
    message: String,
    okButton: String,
    neutralButton: String,
    cancelButton: String,
    completed: ((String) -> Unit)?
) {
    val builder = android.app.AlertDialog.Builder(this)

    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okButton) { dialog, _ ->
        completed?.invoke("ok")
    }
    builder.setNeutralButton(neutralButton) { dialog, _ ->
        completed?.invoke("neutral")
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        completed?.invoke("cancel")
    }
    // Every button tap is followed by a dismiss, so "cancel" always arrives last, even after "ok"
    // or "neutral".
    builder.setOnDismissListener {
        completed?.invoke("cancel")
    }
    builder.show()
}
