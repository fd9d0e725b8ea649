/*
 * Draws the given content on a Surface that takes its colour from the current theme colours, with
 * corners rounded by a large radius dimension resource.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.Dimens
import app.ui.theme.LocalThemeColors

@Composable
fun RoundedSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))
    // This hairline width from Dimens is passed as the Surface elevation, and the border argument
    // is null, so no outline is drawn.
    val border = Dimens.hairlineWidth.dp
    // Only the surface colour is read from the current theme colours.
    val surfaceColor = LocalThemeColors.current
    Surface(
        modifier = modifier,
        shape = shape,
        color = surfaceColor.surface,
        border = null,
        elevation = border,
        content = content
    )
}
