/*
 * Same as the menu icon but with the vertical-dots drawable; it reuses the menu string as its
 * content description, keeps 8 dp padding, and tints with the theme tint read during composition.
 */
package app.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

object MoreIconContent {
    @Composable
    operator fun invoke() = Image(
        painterResource(R.drawable.ic_baseline_more_vert_24),
        stringResource(R.string.menu),
        Modifier.padding(8.dp),
        colorFilter = ColorFilter.tint(LocalThemeColors.current.tint)
    )
}
