/*
 * Supplies the two pieces of a tab's badge: a count that appears only when positive, in white on
 * the theme's badge background, and a one-line label.
 */
package app.ui.components

import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalThemeColors

/**
 * Count badge of a [Tab]; nothing is drawn for a count of zero or less.
 */
@Composable
fun BadgeCountContent(count: Int) {
    // For example, 3 shows "3", while 0 or -1 leaves the slot empty.
    if (count > 0) {
        Badge(backgroundColor = LocalThemeColors.current.badgeBackground) {
            Text(text = count.toString(), color = Color.White)
        }
    }
}

/**
 * Single-line label of a [Tab] in the given colour.
 */
@Composable
fun BadgeLabelContent(label: String, textColor: Color) {
    Text(text = label, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
