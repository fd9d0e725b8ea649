package app.editor

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalApiProvider as LocalAppColors
import androidx.compose.ui.res.stringResource

/**
 * Close icon tinted with the theme icon colour. Its accessibility label is the close string.
 */
object CloseButtonContent {
    @Composable
    fun Content(){
        Icon(
            imageVector = s0.b_2.a(),
            contentDescription = stringResource(R.string.close),
            tint = LocalAppColors.current.iconTint
        )
    }
}
