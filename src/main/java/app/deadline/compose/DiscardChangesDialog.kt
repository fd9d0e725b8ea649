/*
 * Builds a discard-changes confirmation. It hides the soft keyboard once, reads the message,
 * button labels and theme colours, and hands them with the caller's two callbacks to
 * ConfirmationDialog.
 */
package app.deadline.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlin.Unit
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors

@Composable
fun DiscardChangesDialog(
    onDiscardChangesDiscard: () -> Unit,
    onDiscardChangesCancel: () -> Unit
) {
    // This can be null when no keyboard controller is provided, which is why hide() is reached
    // through a safe call.
    val dialogState = LocalSoftwareKeyboardController.current
    // Hide the keyboard once the dialog is shown
    LaunchedEffect(Unit) { dialogState?.hide() }

    val message = stringResource(
        co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_message
    )
    val discardConfirmText = stringResource(
        co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_discard
    )
    // Discard is drawn in the theme's error colour and cancel in its primary colour.
    val discardConfirmColor = LocalThemeColors.current.error
    val discardCancelText = stringResource(
        co.quarira.mobilemanagebac.R.string.discard_changes_dialog_confirmation_cancel
    )
    val discardCancelColor = LocalThemeColors.current.primary

    // The two callbacks are passed straight through; this dialog adds no dismissal handling of
    // its own.
    ConfirmationDialog(
        message = message,
        positiveButtonText = discardConfirmText,
        positiveButtonColor = discardConfirmColor,
        onPositiveButtonClick = onDiscardChangesDiscard,
        cancelButtonText = discardCancelText,
        cancelButtonColor = discardCancelColor,
        onCancelButtonClick = onDiscardChangesCancel
    )
}
