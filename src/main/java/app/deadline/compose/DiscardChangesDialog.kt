package app.deadline.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlin.Unit
import app.deadline.compose.ToolbarComposables
import app.ui.theme.LocalApiProvider

/**
 * Discard-changes confirmation using the theme's error color for discarding and primary color for
 * cancelling.
 */
object DiscardChangesDialog {
    @Composable
    fun show(
        onDiscardChangesDiscard: () -> Unit,
        onDiscardChangesCancel: () -> Unit
    ) {
        // Despite its name this holds the keyboard controller, which can be null when none is
        // available.
        val dialogState = LocalSoftwareKeyboardController.current
        // Hide the keyboard once the dialog is shown
        LaunchedEffect(Unit) { dialogState?.hide() }

        val message = ToolbarComposables.getString(
            co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_message
        )
        val discardConfirmText = ToolbarComposables.getString(
            co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_discard
        )
        val discardConfirmColor = LocalApiProvider.current.error
        val discardCancelText = ToolbarComposables.getString(
            co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_cancel
        )
        val discardCancelColor = LocalApiProvider.current.primary

        // The two callbacks are passed straight through; this object adds no dismissal handling of
        // its own.
        ConfirmationDialog(
            message = message,
            discardConfirmText = discardConfirmText,
            discardConfirmColor = discardConfirmColor,
            onDiscardConfirm = onDiscardChangesDiscard,
            discardCancelText = discardCancelText,
            discardCancelColor = discardCancelColor,
            onDiscardCancel = onDiscardChangesCancel
        )
    }
}
