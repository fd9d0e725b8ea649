/*
 * Draws a one-line label that fills the row beside a ToggleFaria.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.WideRowClickableContent(
    text: String,
    enabled: Boolean,
    onCheckedChanged: (Boolean) -> Unit
) {
    // weight(1f, true) makes the text take the row space left after the toggle, and the 12 dp end
    // padding keeps them apart.
    Text(
        text = text,
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 12.dp
            )
            .weight(1f, true),
        style = LocalTypography.current.largeRegular,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    // enabled and onCheckedChanged are passed through unchanged.
    ToggleFaria(enabled, onCheckedChanged)
}
