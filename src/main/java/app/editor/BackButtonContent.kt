package app.editor

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalApiProvider as LocalAppColors
import androidx.compose.ui.res.stringResource

/**
 * Back icon that reuses the close string as its description, so it announces the same as the close
 * button.
 */
object BackButtonContent {
    @Composable
    fun Content() {
        Icon(
            imageVector = s0.c_2.a(),
            contentDescription = stringResource(R.string.close),
            tint = LocalAppColors.current.iconTint
        )
    }
}
