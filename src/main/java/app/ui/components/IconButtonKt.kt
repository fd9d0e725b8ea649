/*
 * Builds a fixed-size rounded button that shows only an icon. Its dimensions come from ButtonSize,
 * and its colors and border come from ButtonStyle. The border is chosen from the style first. The
 * Material Button then gets the size, corner radius, background color and no inner padding, and
 * the icon is sized and tinted from the same two values.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

@Composable
fun IconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MEDIUM,
    style: ButtonStyle = ButtonStyle.PRIMARY
) {
    // This when has no else branch, so every ButtonStyle value needs a branch here. PRIMARY draws
    // no border and SECONDARY draws a 0.5dp border in the theme's border color.
    val borderStroke = when (style) {
        ButtonStyle.PRIMARY -> null
        ButtonStyle.SECONDARY -> BorderStroke(
            width = 0.5.dp,
            color = LocalThemeColors.current.borderColor
        )
    }
    // Content padding is zero so the Button's default inner padding does not take space from the
    // fixed size left for the icon.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(
                width = size.width,
                height = size.height
            ),
        shape = RoundedCornerShape(
            dimensionResource(
                R.dimen.radius_large
            )
        ),
        border = borderStroke,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = style.enabledColor()
        ),
        contentPadding = PaddingValues(
            0.dp
        )
    ) {
        Icon(
            painter = icon,
            contentDescription = "Action Button",
            modifier = Modifier
                .size(
                    size = size.iconSize
                ),
            tint = style.disabledColor()
        )
    }
}
