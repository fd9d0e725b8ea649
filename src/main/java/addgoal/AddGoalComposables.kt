/*
 * Holds the add-goal toolbar's add icon as a reusable composable lambda, using the vector_check
 * drawable tinted with the current theme's iconTint.
 */
package addgoal

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

internal object AddGoalComposables {
    val addIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_check),
            stringResource(R.string.add),
            tint = LocalThemeColors.current.iconTint
        )
    }
}
