/*
 * Builds one modifier chain that clips to a circle, optionally borders it, sizes it and fills it,
 * then centres the formatted initials inside.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import util.StringExtensions

/**
 * Circular avatar showing formatted initials; by default it is 64 across, in the theme's avatar
 * colours, with no border.
 */
@Composable
fun InitialsAvatar(
    modifier: Modifier = Modifier,
    initials: String,
    size: Dp = 64.dp,
    backgroundColor: Color = LocalThemeColors.current.avatarBackground,
    textColor: Color = LocalThemeColors.current.avatarText,
    borderWidth: Dp? = null,
    borderColor: Color? = null,
) {
    // The border is only drawn when both its width and color are given
    val shape = CircleShape
    val avatarModifier = if (borderWidth != null && borderColor != null) {
        // Clipping comes first in the chain so the border and background that follow are drawn
        // inside the circle.
        modifier.clip(shape).border(borderWidth, borderColor, shape).size(size).background(backgroundColor)
    } else {
        modifier.clip(shape).size(size).background(backgroundColor)
    }
    Box(avatarModifier, contentAlignment = Alignment.Center) {
        val formatted = StringExtensions.formatInitials(initials)
        // formatInitials can return null, in which case the circle is shown with no text.
        val displayText = formatted ?: ""
        // The font size is half the diameter in sp, e.g. the default 64 dp gives 32 sp, so the
        // text also follows the user's font scale.
        Text(
            displayText,
            color = textColor,
            style = LocalTypography.current.largeMedium.copy(fontSize = (size.value / 2).sp),
        )
    }
}
