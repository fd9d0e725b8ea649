/*
 * Holds a shared composable lambda that draws the trash icon for deleting. The lambda only calls
 * DeleteIconContent.instance, so the icon's tint is read from the theme each time it is composed
 * where it is placed.
 */
package app.fragment

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors

/**
 * Composable lambdas shared by the attendance excusal screen.
 */
object ComposeSingletons {

    /**
     * Delete icon content slot used inside [SnackbarContent].
     */
    val deleteIconContent: @Composable () -> Unit = { DeleteIconContent.instance() }

    object DeleteIconContent {
        @Composable
        fun instance() {
            val tintColor = LocalThemeColors.current.iconTint

            Icon(
                painter = painterResource(R.drawable.vector_trash),
                contentDescription = stringResource(R.string.delete),
                tint = tintColor
            )
        }
    }
}
