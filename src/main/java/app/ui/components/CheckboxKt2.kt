/*
 * Wraps the Material checkbox so it uses the theme's checkboxColor for both the checked and
 * unchecked states. It also switches off minimum interactive size enforcement inside it, so the
 * box keeps its drawn size instead of being padded out to a larger touch target.
 */
package app.ui.components

import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors

/**
 * Themed checkbox
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Drop the enforced minimum touch-target size
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        val api = LocalThemeColors.current
        // Called by its full name because the bare name Checkbox would resolve to this function
        // itself and recurse.
        androidx.compose.material.Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = api.checkboxColor,
                uncheckedColor = api.checkboxColor
            )
        )
    }
}
