/*
 * Picks the filter icon. When a filter is active it shows the applied-filter image; otherwise it
 * shows the plain filter icon tinted with the theme background colour.
 */
package app.discussion.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

@Composable
fun FilterButtonContent(filterApplied: Boolean) {
    // Image keeps the drawable's own colours, while Icon applies the tint. Both use the same
    // content description.
    if (filterApplied) {
        Image(
            painter = painterResource(R.drawable.vector_filter_applied),
            contentDescription = stringResource(R.string.filter)
        )
    } else {
        Icon(
            painter = painterResource(R.drawable.vector_filter),
            contentDescription = stringResource(R.string.filter),
            tint = LocalThemeColors.current.background
        )
    }
}
