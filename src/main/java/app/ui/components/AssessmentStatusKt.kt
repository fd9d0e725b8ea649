/*
 * Shows a small rounded status tile for an assessment: a check icon with the assessed label when
 * isAssessed is true, otherwise a clock icon with the not-yet-assessed label. Both branches use
 * the same large-radius shape, side-by-side padding, centered column and 4 dp gap between icon and
 * text. They differ only in icon, tint and label, and in whether the tile is outlined or filled.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.Text
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun AssessmentStatus(modifier: Modifier = Modifier, isAssessed: Boolean) {
    // One shape feeds clip, border and background, so the outline or fill follows the same corner
    // radius as the clipped content.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))

    if (isAssessed) {
        // The caller's modifier comes first, so any size or outer spacing it sets wraps the
        // clipped tile with its 0.5 dp border.
        val borderModifier = modifier.clip(shape).border(0.5.dp, LocalThemeColors.current.borderColor, shape)
        // Padding is added after the border, so it spaces the icon and label inside the outline.
        Column(
            modifier = borderModifier.padding(dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative with no content description; the label text carries the
            // status.
            Icon(
                painter = painterResource(id = R.drawable.vector_check_solid),
                contentDescription = null,
                tint = LocalThemeColors.current.successColor
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.assessed),
                style = LocalTypography.current.mediumRegular
            )
        }
    } else {
        // Background is drawn before clipping here, unlike the border branch
        val bgModifier = modifier.background(LocalThemeColors.current.backgroundColor, shape).clip(shape)
        // Filled variant: the theme background color sits behind the same padded, centered
        // content, with no border.
        Column(
            modifier = bgModifier.padding(dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.vector_clock_line),
                contentDescription = null,
                tint = LocalThemeColors.current.neutralColor
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.not_assessed_yet),
                style = LocalTypography.current.mediumRegular
            )
        }
    }
}
