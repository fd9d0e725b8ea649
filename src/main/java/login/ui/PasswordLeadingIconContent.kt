/*
 * Draws the given vector tinted with the theme icon colour, using the text as content description
 * so accessibility services can announce it.
 */
package login.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.LocalThemeColors

@Composable
fun PasswordLeadingIconContent(
    icon: ImageVector,
    text: String
) {
    Icon(
        imageVector = icon,
        contentDescription = text,
        tint = LocalThemeColors.current.iconColor
    )
}
