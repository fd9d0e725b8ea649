/*
 * Chooses the filter icon from the filled flag. When filled, it shows an untinted Image; otherwise
 * it shows an Icon tinted with the theme's icon color. Both use the same filter content
 * description.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

@Composable
internal fun FilterIconContent(filled: Boolean) {
    if (filled) {
        // Image draws the drawable in its own colors, so no theme tint applies here.
        Image(
            painter = painterResource(R.drawable.outline_remove_24),
            contentDescription = stringResource(R.string.filter),
        )
    } else {
        Icon(
            painter = painterResource(R.drawable.vector_filter),
            contentDescription = stringResource(R.string.filter),
            tint = LocalThemeColors.current.iconTint,
        )
    }
}
