/*
 * Holds one reusable composable lambda that draws the check icon, described as "done" and tinted
 * with the theme's background color, for use as IconButton content.
 */
package app.norvotra.injection

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

object DoneIconHolder {
    val DoneIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.vector_check),
            contentDescription = stringResource(R.string.done),
            tint = LocalThemeColors.current.backgroundColor
        )
    }
}
