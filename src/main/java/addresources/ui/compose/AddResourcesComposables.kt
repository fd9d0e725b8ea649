/*
 * Holds a reusable check-icon composable, tinted from the current theme, for any slot that takes a
 * @Composable () -> Unit.
 */
package addresources.ui.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors

internal object AddResourcesComposables
{
    // Kept as a val lambda in an object, so a single instance serves every caller; its description
    // reuses the add string.
    val CheckIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.vector_check),
            contentDescription = stringResource(R.string.add),
            tint = LocalThemeColors.current.checkIconTint
        )
    }
}
