/*
 * Draws a header row with a secondary-colour label that takes the free width and an optional
 * tappable action label at its end. The caller owns the action; the row only reports taps through
 * onAction.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * One row with a fixed label on the left and a tappable action label on the right; an empty
 * action label shows nothing to tap.
 */
@Composable
fun ActionHeader(
    modifier: Modifier = Modifier,
    fixedLabel: String,
    actionLabel: String,
    onAction: () -> Unit,
) {
    // The row is at least 44dp tall, so a short label still leaves a comfortable tap height for
    // the action.
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 44.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the fixed label fill the leftover width and wrap, keeping the action at
        // the end.
        Text(
            modifier = Modifier.weight(1f),
            text = fixedLabel,
            color = LocalThemeColors.current.textSecondary,
            style = LocalTypography.current.body,
        )
        if (actionLabel.isNotEmpty()) {
            // clickable comes before padding, so the padded area around the action text also
            // reacts to taps.
            Text(
                modifier = Modifier.clickable(onClick = onAction).padding(horizontal = 16.dp, vertical = 8.dp),
                text = actionLabel,
                color = LocalThemeColors.current.primary,
                style = LocalTypography.current.button,
            )
        }
    }
}
