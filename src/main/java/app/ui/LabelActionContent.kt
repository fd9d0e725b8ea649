/*
 * Draws a title row with a back icon and the theme's title colour. Cancelling that row calls
 * onClick.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.painterResource
import ui.header.TitleWithCancel
import co.quarira.mobilemanagebac.R

@Composable
fun LabelActionContent(
    label: String,
    onClick: () -> Unit
) {
    TitleWithCancel(
        title = label,
        cancelIcon = painterResource(R.drawable.ic_back),
        titleColor = LocalThemeColors.current.titleColor,
        onCancel = { onClick() }
    )
}
