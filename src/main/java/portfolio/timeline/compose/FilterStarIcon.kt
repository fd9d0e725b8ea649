/*
 * Picks the star icon from the filled flag. When filled, it is an Image of the filled star, fixed
 * at 26 dp and keeping its own colors. Otherwise it is the outlined star as an Icon tinted with
 * the theme's icon color. Both branches reuse the filter string as content description.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

@Composable
internal fun FilterStarIcon(filled: Boolean) {
    if (filled) {
        Image(
            painter = painterResource(id = R.drawable.ic_star_filled),
            contentDescription = stringResource(id = R.string.filter),
            modifier = Modifier.size(26.dp),
        )
    } else {
        // No size modifier is set here, so Icon's default sizing applies, unlike the filled
        // branch's 26 dp.
        Icon(
            painter = painterResource(id = R.drawable.ic_star_outlined),
            contentDescription = stringResource(id = R.string.filter),
            tint = LocalThemeColors.current.iconTint,
        )
    }
}
