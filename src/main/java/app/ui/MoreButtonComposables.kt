/*
 * Provides icon-only content for a "more" button: the vector_more drawable, labelled with the more
 * string for accessibility.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.stringResource

object MoreButtonComposables {
    val moreButtonContent: @Composable () -> Unit = @Composable {
        // The tint is read from LocalThemeColors.current at composition time, so it follows
        // whichever theme colours provider encloses the call site.
        Icon(
            painter = painterResource(id = R.drawable.vector_more),
            contentDescription = stringResource(R.string.more),
            tint = LocalThemeColors.current.iconColor
        )
    }
}
