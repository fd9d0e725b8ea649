/*
 * Draws a Material radio button used as an action control: its selected state comes from enabled,
 * and all its colors come from the current theme colors.
 */
package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ActionButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    // Drops the minimum touch target padding around the radio button
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Selected and unselected both use the primary color, so only the filled dot tells the two
        // states apart.
        RadioButton(
            selected = enabled,
            onClick = onClick,
            modifier = modifier,
            colors = RadioButtonDefaults.colors(
                selectedColor = LocalThemeColors.current.primary,
                unselectedColor = LocalThemeColors.current.primary,
                disabledColor = LocalThemeColors.current.disabled,
            ),
        )
    }
}
