/*
 * Shows a modal dialog with a message, a confirm button and a cancel button, each with a label and
 * color set by the caller. The confirm button only calls onPositiveButtonClick. The cancel button
 * calls onCancelButtonClick and then onDismissRequest. An outside tap or back press calls
 * onDismissRequest alone, so the caller must hide the dialog itself.
 */
package app.deadline.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun ConfirmationDialog(
    message: String,
    positiveButtonText: String,
    positiveButtonColor: Color,
    onPositiveButtonClick: () -> Unit,
    cancelButtonText: String,
    cancelButtonColor: Color,
    onCancelButtonClick: () -> Unit,
    onDismissRequest: (() -> Unit)? = null
) {
    // When onDismissRequest is null, outside taps and back presses do nothing, and the dialog
    // stays until the caller stops composing it.
    AlertDialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        confirmButton = {
            TextButton(onClick = onPositiveButtonClick) {
                Text(
                    text = positiveButtonText,
                    color = positiveButtonColor
                )
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onCancelButtonClick()
                onDismissRequest?.invoke()
            }) {
                Text(
                    text = cancelButtonText,
                    color = cancelButtonColor
                )
            }
        },
        text = {
            Text(
                text = message,
                color = LocalThemeColors.current.textPrimary,
                style = LocalTypography.current.largeRegular
            )
        },
    )
}
