/*
 * Draws a one-dp Material divider in the theme's divider colour, with the caller's modifier for
 * placement.
 */
package common

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

/**
 * A full-width hairline in the theme's divider colour, used between sections and rows.
 */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    // The thickness is in dp, not pixels, so this line gets thicker on denser screens.
    Divider(modifier = modifier, color = LocalThemeColors.current.dividerColor, thickness = 1.dp)
}
