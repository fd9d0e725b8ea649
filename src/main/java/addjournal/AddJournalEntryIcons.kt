/*
 * Holds one composable lambda that draws the check vector icon, with the add string as its
 * accessibility label and a tint taken from the current theme colours.
 */
package addjournal

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

internal object AddJournalEntryIcons {
    /**
     * It is kept as a property, so callers can pass this same lambda straight into a content slot
     * such as an IconButton.
     */
    val checkIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.vector_check),
            contentDescription = stringResource(R.string.add),
            tint = LocalThemeColors.current.iconTint
        )
    }
}
