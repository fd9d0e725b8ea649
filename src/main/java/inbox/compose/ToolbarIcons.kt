/*
 * Holds two shared composable lambdas for toolbar action icons. Both are coloured with the theme's
 * iconTint, read from LocalThemeColors when they compose. SearchBar wraps them in IconButtons, so
 * they draw only the icon and handle no clicks.
 */
package inbox.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

object ToolbarIcons {
    val editIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.vector_edit),
            contentDescription = stringResource(R.string.more),
            tint = LocalThemeColors.current.iconTint
        )
    }

    /**
     * It is tinted through a ColorFilter because Image, unlike Icon, has no tint parameter.
     */
    val menuIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
            modifier = Modifier.padding(8.dp),
            contentDescription = stringResource(R.string.menu),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.iconTint)
        )
    }
}
