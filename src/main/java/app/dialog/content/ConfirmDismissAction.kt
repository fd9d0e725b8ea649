/*
 * Runs the optional confirm callback first, then dismisses the dialog; a null callback just
 * dismisses.
 */
package app.dialog.content

import app.fragment.inject.ComposeDialogFragment

internal class ConfirmDismissAction(
    private val onConfirm: (() -> Unit)?,
    private val dialog: ComposeDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        onConfirm?.invoke()
        dialog.dismiss()
    }
}
