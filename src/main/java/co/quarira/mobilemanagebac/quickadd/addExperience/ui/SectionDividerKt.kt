/*
 * Draws a 1 dp themed divider inset at its start by the side-by-side horizontal padding, the same
 * padding outcome rows use, so the line lines up with row content instead of the card edge.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

@Composable
internal fun SectionDivider() {
    Divider(
        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        color = LocalThemeColors.current.dividerColor,
        thickness = 1.dp,
    )
}
