/*
 * Draws the check vector icon in a theme tint, with the add string as its content description.
 */
package app.portfolio.editNote

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

/**
 * The check icon's tint depends on selected, using the tints from LocalThemeColors.
 */
@Composable
internal fun CheckIconContent(selected: Boolean) {
    // Reads the tints from the composition local, so the icon follows whichever theme colors are
    // provided above it.
    val icon = if (selected)
        LocalThemeColors.current.selectedIconTint
    else
        LocalThemeColors.current.unselectedIconTint
    // The content description stays the same whether or not the icon is selected.
    Icon(
        painter = painterResource(R.drawable.vector_check),
        tint = icon,
        contentDescription = stringResource(R.string.add)
    )
}
