/*
 * Supplies one shared trash icon, tinted with the theme's icon color and given a "remove" content
 * description, which HttpsHintContent uses as each link row's delete button content.
 */
package app.portfolio.editresource

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Composable to display the trash icon used for removing website links.
 */
object ResourceComposables {

    /**
     * Kept as a lambda value in an object, so every row reuses this single instance.
     */
    val trashIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.vector_trash),
            contentDescription = stringResource(R.string.remove),
            tint = LocalThemeColors.current.iconColor
        )
    }
}
