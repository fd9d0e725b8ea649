/*
 * Draws one line of text as a tappable action in the theme's large medium style, with its color
 * defaulting to the theme's text color and its width capped at 120dp.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

@Composable
fun ActionText(
    modifier: Modifier = Modifier,
    actionText: String,
    onActionClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = LocalThemeColors.current.textColor,
) {
    Text(
        modifier = modifier
            .clickable(enabled = enabled) {
                onActionClick.invoke()
            }
            .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))
            .widthIn(max = 120.dp),
        text = actionText,
        color = color,
        style = LocalTypography.current.largeMedium
    )
}
