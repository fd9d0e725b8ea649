/*
 * Shows platform alert dialogs as Context extensions: a single OK prompt, an OK/Cancel prompt, an
 * OK/Cancel prompt with optional button text colors, and a three-button prompt. Each builds an
 * AlertDialog.Builder and wires its button listeners and a dismiss listener to the caller's
 * completed callback. A local answered flag, shared by those listeners, keeps the callback to one
 * run per dialog.
 */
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

    // Back presses and outside taps do not close this dialog, so the OK button is the usual way
    // out; the dismiss listener covers any other dismissal.
    builder.setCancelable(false)
    // Captured by both the button lambda and the dismiss lambda; it is the only state they share.
    var answered = false
    builder.setPositiveButton(okButton) { _, _ ->
        answered = true
        completed?.invoke()
    }
    // Dismissing the dialog also fires this listener; it calls completed only when the button
    // did not already.
    builder.setOnDismissListener {
        if (!answered) completed?.invoke()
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
    var answered = false
    builder.setPositiveButton(okButton) { dialog, _ ->
        answered = true
        completed?.invoke(true)
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        answered = true
        completed?.invoke(false)
    }
    // A button tap reports its value once; the dismiss that follows reports false only when no
    // button was tapped.
    builder.setOnDismissListener {
        if (!answered) completed?.invoke(false)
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
    var answered = false
    builder.setPositiveButton(okButton) { dialog, _ ->
        answered = true
        completed?.invoke(true)
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        answered = true
        completed?.invoke(false)
    }
    builder.setOnDismissListener {
        if (!answered) completed?.invoke(false)
    }

    // Created rather than shown at once, so the show listener can be attached before the dialog
    // appears.
    val dialog = builder.create()

    // getButton returns the buttons only once the dialog is shown, so the colors are applied here;
    // a null color keeps that button's default text color.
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
    var answered = false
    builder.setPositiveButton(okButton) { dialog, _ ->
        answered = true
        // The callback gets one of the fixed strings "ok", "neutral" or "cancel"; a dismissal
        // without a tap also yields "cancel", so callers cannot tell the two apart.
        completed?.invoke("ok")
    }
    builder.setNeutralButton(neutralButton) { dialog, _ ->
        answered = true
        completed?.invoke("neutral")
    }
    builder.setNegativeButton(cancelButton) { dialog, _ ->
        answered = true
        completed?.invoke("cancel")
    }
    // Every button tap is followed by a dismiss, which reports "cancel" only when no button was
    // tapped.
    builder.setOnDismissListener {
        if (!answered) completed?.invoke("cancel")
    }
    builder.show()
}
