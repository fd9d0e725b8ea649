/*
 * Draws the menu drawable as an image labelled with the menu string for accessibility, with 8 dp
 * padding and tinted with the theme tint read from LocalThemeColors during composition.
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

object MenuIconContent {
    @Composable
    operator fun invoke() = Image(
        painterResource(R.drawable.vector_menu),
        stringResource(R.string.menu),
        Modifier.padding(8.dp),
        colorFilter = ColorFilter.tint(LocalThemeColors.current.tint)
    )
}
