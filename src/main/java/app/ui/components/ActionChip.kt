/*
 * Draws a small rounded chip whose colors come from LocalThemeColors and whose text uses the
 * Material 3 bodyMedium style. ActionChip has two tap targets, the chip and the optional close
 * icon, and each has its own callback.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * A rounded chip: the optional leading [content] (an avatar, say), the [text] and, when
 * [removable], a close icon that calls [onClick]. Tapping the chip itself calls [onChipClick].
 */
@Composable
fun ActionChip(
    text: String,
    onChipClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    removable: Boolean = false,
    onClick: () -> Unit = {},
) {
    val colors = LocalThemeColors.current
    // The caller's modifier is extended with the chip click, so any size or padding passed in
    // applies to the clickable surface.
    Surface(
        modifier = modifier.clickable(onClick = onChipClick),
        shape = RoundedCornerShape(16.dp),
        color = colors.surface,
    ) {
        Row(Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no content, the row starts straight at the text.
            content?.invoke()
            Text(
                text,
                Modifier.padding(horizontal = 6.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            // The close icon has its own clickable, so a tap on it calls onClick rather than
            // onChipClick. onClick does nothing by default.
            if (removable) {
                Icon(
                    painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).clickable(onClick = onClick),
                    tint = colors.iconColor
                )
            }
        }
    }
}
