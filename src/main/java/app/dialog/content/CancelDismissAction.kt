/*
 * Runs the optional cancel callback first, then dismisses the dialog; a null callback just
 * dismisses.
 */
package app.dialog.content

import app.fragment.inject.ComposeDialogFragment

internal class CancelDismissAction(
    private val onCancel: (() -> Unit)?,
    private val dialog: ComposeDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        onCancel?.invoke()
        dialog.dismiss()
    }
}
