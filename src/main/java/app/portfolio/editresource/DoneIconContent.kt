package app.portfolio.editresource

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Composable to display the "done" icon for submitting actions.
 *
 * @param isEnabled Selects the enabled or disabled tint.
 */
@Composable
fun DoneIconContent(isEnabled: Boolean) {
    // Tint follows isEnabled, so a disabled done action looks greyed even though the icon stays
    // the same drawable.
    Icon(
        painter = painterResource(R.drawable.vector_check),
        contentDescription = stringResource(R.string.done),
        tint = if (isEnabled) LocalThemeColors.current.selectedColor else LocalThemeColors.current.unselectedColor
    )
}
