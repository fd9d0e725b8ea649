package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.deadline.compose.ExpandableSection
import theme.LocalApi
import app.ui.theme.LocalTypographyProvider as LocalTypography

/**
 * Expandable section whose body is the description text. The text uses the disabled colour when
 * enabled is false.
 */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    icon: Painter,
    color: Color? = null,
    iconSize: Float = 24f,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    showIndicator: Boolean = false,
    onStateChange: (Boolean) -> Unit,
) = ExpandableSection(
    modifier = modifier,
    painter = icon,
    color = color,
    iconSize = iconSize,
    title = title,
    content = {
        Text(
            text = description,
            color = if (enabled) LocalApi.current.enabledText else LocalApi.current.disabledText,
            style = LocalTypography.current.mediumRegular,
        )
    },
    checked = checked,
    enabled =enabled,
    showIndicator = showIndicator,
    onStateChange = onStateChange
)
