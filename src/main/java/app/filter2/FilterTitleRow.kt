/*
 * Shows a filter sheet's title beside a close icon tinted from the theme colours. Tapping the icon
 * calls onCancel.
 */
package app.filter2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import ui.header.TitleWithCancel

@Composable
fun FilterTitleRow(
    title: String,
    onCancel: () -> Unit
) {
    TitleWithCancel(
        title = title,
        cancelIcon = painterResource(R.drawable.symbol_close_outline),
        onCancel = onCancel,
        iconTint = LocalThemeColors.current.iconTint
    )
}
