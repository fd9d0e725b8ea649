package app.deadline.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType

/**
 * Single-line field for a Zoom meeting link, shown in the Zoom card while no meeting was generated.
 */
@Composable
fun ZoomTextFieldContent(text: String, onValueChange: (String) -> Unit, enabled: Boolean) {
    // The URI keyboard type offers URL characters on the soft keyboard, and singleLine keeps Enter
    // from putting a newline into the link.
    TemplateTextField(
        text = text,
        onValueChange = onValueChange,
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
    )
}
