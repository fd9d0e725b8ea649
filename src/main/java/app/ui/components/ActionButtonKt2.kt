package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

/**
 * The design system's text button: a rounded button of at least the height of [dimensions], filled
 * with the container colour of [colors], holding an optional leading icon, the label and an
 * optional trailing icon. [disabled] only stops the icons being tinted; [enabled] is the button's
 * own enabled state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    dimensions: ItemSize = ItemSize.Default,
    colors: ChipColors = ChipColors.Default,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    disabled: Boolean = false,
    enabled: Boolean = true,
) {
    // A border is drawn only for enabled chip colors, as a 0.5 line in the theme's border
    // color.
    val border = if (colors.enabled) BorderStroke(0.5.dp, LocalThemeColors.current.border) else null
    // Inside this provider the minimum touch target enforcement is switched off, so the
    // button height comes from dimensions alone.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = dimensions.height),
            enabled = enabled,
            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large)),
            border = border,
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.backgroundColor()),
            // Content gets 16 horizontal padding and none vertically, leaving height to the
            // minimum set above.
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            ActionButtonContent(disabled, colors, leadingIcon, text, dimensions, trailingIcon)()
        }
    }
}
