package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography

/**
 * Content of ActionButton's inner button row: optional leading icon, label, optional trailing
 * icon, each icon separated from the label by an 8 spacer.
 */
class ActionButtonContent(
    val disabled: Boolean,
    val colors: ChipColors,
    val leadingIcon: Painter?,
    val label: String,
    val dimensions: ItemSize,
    val trailingIcon: Painter?,
) {
    @Composable
    operator fun invoke() {
        // Icons keep their own colors while disabled, otherwise they are tinted
        val colorFilter: ColorFilter? = if (disabled) {
            null
        } else {
            // The tint is re-read from the chip colors on every pass, so a change in the
            // colors' state updates the icons.
            ColorFilter.tint(colors.iconColor(), BlendMode.SrcIn)
        }
        val modifier = Modifier
        if (leadingIcon != null) {
            Image(leadingIcon, "Action Button", modifier.size(dimensions.padding.dp), colorFilter = colorFilter)
            // The spacer comes after the leading icon so it sits between icon and label;
            // without an icon no gap is added.
            Spacer(modifier.size(8.dp))
        }
        Text(
            label,
            color = colors.textColor(),
            fontSize = dimensions.textSize,
            style = LocalTypography.current.headingMedium,
        )
        if (trailingIcon != null) {
            Spacer(modifier.size(8.dp))
            Image(trailingIcon, "Action Button", modifier.size(dimensions.padding.dp), colorFilter = colorFilter)
        }
    }
}
