/*
 * Holds the toolbar icon as one shared composable lambda, so WelroRaScreen passes the same
 * instance to IconButton on every recomposition. The icon carries the add string as its content
 * description.
 */
package app.welrora.date

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

// Check icon shown inside the toolbar's add button.
object WelroRaToolbarLambdas {

    /**
     * The drawable, string and theme color are resolved each time the lambda runs inside
     * composition, not when the object is initialized.
     */
    val toolbarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.vector_check),
            contentDescription = stringResource(R.string.add),
            tint = LocalThemeColors.current.textColor
        )
    }
}
