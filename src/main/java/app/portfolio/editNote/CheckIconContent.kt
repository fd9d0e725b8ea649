package app.portfolio.editNote

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalApiProvider

/**
 * The check icon's tint depends on selected, using the tints from LocalApiProvider.
 */
@Composable
internal fun CheckIconContent(selected: Boolean) {
    val icon = if (selected)
        LocalApiProvider.current.selectedIconTint
    else
        LocalApiProvider.current.unselectedIconTint
    Icon(
        painter = painterResource(R.drawable.vector_check),
        tint = icon,
        contentDescription = stringResource(R.string.add)
    )
}
