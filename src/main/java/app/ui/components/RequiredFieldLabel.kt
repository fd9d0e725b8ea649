/*
 * Shows a field label in body text, followed by an asterisk in the theme's error color when
 * isRequired is true.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RequiredFieldLabel(
    modifier: Modifier = Modifier,
    text: String,
    isRequired: Boolean = false
) {
    Row(modifier = modifier) {
        // With fill = false the label shrinks when space runs short instead of pushing the
        // asterisk out of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface)
        )
        if (isRequired) {
            Text(
                text = "*",
                modifier = Modifier.padding(start = 2.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
