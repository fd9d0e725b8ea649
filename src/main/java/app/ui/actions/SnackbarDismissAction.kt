/*
 * Action that only dismisses its snackbar when invoked.
 */
package app.ui.actions

import com.google.android.material.snackbar.Snackbar

class SnackbarDismissAction(private val snackbar: Snackbar) : () -> Unit {
    override fun invoke() {
        snackbar.dismiss()
    }
}
