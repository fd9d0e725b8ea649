/*
 * Draws a titled card with an icon by handing off to ExpandableSection, with the description text
 * as the section's bottom content. The checked state and change callback pass straight through,
 * and showIndicator decides whether the section draws its bottom divider.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.deadline.compose.ExpandableSection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * One enabled flag does two jobs: it is forwarded to the section, and when it is false the
 * description switches to the theme's disabled text color.
 */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    icon: Painter,
    color: Color? = null,
    iconSize: Dp = 24.dp,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    showIndicator: Boolean = false,
    onStateChange: (Boolean) -> Unit,
) = ExpandableSection(
    modifier = modifier,
    icon = icon,
    tint = color,
    iconSize = iconSize,
    title = title,
    bottomContent = {
        Text(
            text = description,
            color = if (enabled) LocalThemeColors.current.textEnabled else LocalThemeColors.current.textDisabled,
            style = LocalTypography.current.mediumRegular,
        )
    },
    checked = checked,
    enabled =enabled,
    showBottomDivider = showIndicator,
    onStateChange = onStateChange
)
