package notifications.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

object MoreButtonComposables {
    /**
     * Both icons read the tint from the current LocalThemeColors value, so they must be composed
     * under a provider for it.
     */
    val moreLabelComposable: @Composable () -> Unit = {
        val themeColors = LocalThemeColors.current
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = stringResource(R.string.more),
            tint = themeColors.iconColor,
        )
    }

    /**
     * This is identical to moreLabelComposable, so changing one leaves the other as it was.
     */
    val moreLabelAltComposable: @Composable () -> Unit = {
        val themeColors = LocalThemeColors.current
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = stringResource(R.string.more),
            tint = themeColors.iconColor,
        )
    }
}
