/*
 * Draws a full-width button with a border, elevation and rounded corners, at least 44dp tall. Its
 * content sits at the start and is centered vertically. Taps reach onClick only while enabled is
 * true.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.Dimens
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun RoundedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // One shape serves both the clip and the Surface, so the ripple, border and background share
    // the same corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))

    // The caller's modifier is applied first, ahead of the fixed width and minimum height. Clip
    // comes before clickable so the press ripple stays within the rounded corners.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 44.dp)
            .clip(shape)
            .clickable(
                enabled = enabled,
                onClick = { onClick() },
            )
            .padding(horizontal = 0.dp, vertical = 0.dp),
        shape = shape,
        border = BorderStroke(1.dp, LocalThemeColors.current.borderColor),
        elevation = Dimens.surfaceElevation,
    ) {
        Box(contentAlignment = Alignment.CenterStart) {
            content()
        }
    }
}
