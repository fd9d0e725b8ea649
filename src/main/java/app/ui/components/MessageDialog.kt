/*
 * Shows a Material alert dialog with the message always shown as styled text. The title, confirm
 * button and dismiss button appear only when their text is not null.
 */
package app.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun MessageDialog(
    title: String? = null,
    message: AnnotatedString,
    dismissText: String? = null,
    dismissColor: @Composable () -> Color? = { LocalThemeColors.current.neutralStrong },
    confirmText: String? = null,
    confirmColor: @Composable () -> Color? = { LocalThemeColors.current.neutralStrong },
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // A back press or outside tap reaches only onDismissRequest. The buttons call only onConfirm
    // or onDismiss, so the caller must hide the dialog after a button click.
    AlertDialog(onDismissRequest = {
        onDismissRequest()
    }, confirmButton = {
        if (confirmText != null) {
            TextButton(onClick = {
                onConfirm?.invoke()
            }) {
                // A null from confirmColor becomes Color.Unspecified, so the lambda handed to
                // TextButtonContent never yields null.
                TextButtonContent(text = confirmText, textColor = { confirmColor() ?: Color.Unspecified })
            }
        }
    }, dismissButton = {
        if (dismissText != null) {
            TextButton(onClick = {
                onDismiss?.invoke()
            }) {
                TextButtonContent(text = dismissText, textColor = { dismissColor() ?: Color.Unspecified })
            }
        }
    }, title = if (title != null) {
        {
            Text(title, style = LocalTypography.current.title3)
        }
    } else {
        null
    }, text = {
        Text(
            message,
            color = LocalThemeColors.current.text,
            style = LocalTypography.current.headingRegular
        )
    })
}
