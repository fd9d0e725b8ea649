/*
 * Supplies the content for a change-cover button: an image icon tinted with the accent colour,
 * followed by the change-cover label in accent text. The composable is exposed as a lambda with a
 * RowScope receiver, so it can fill a row-based content slot directly.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

internal object ChangeCoverButtonHolder {
    internal object ChangeCoverButtonRenderer {

        @Composable
        fun render(scope: RowScope) {
            Icon(
                painter = painterResource(id = R.drawable.ic_image),
                contentDescription = stringResource(R.string.change_cover),
                tint = LocalThemeColors.current.accentIcon
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(R.string.change_cover),
                style = LocalTypography.current.largeMedium,
                color = LocalThemeColors.current.accentText
            )
        }
    }

    /**
     * The receiver scope is forwarded to render. The icon and text are emitted in that order, so
     * they appear side by side in the caller's row.
     */
    val changeCoverButtonContent: @Composable RowScope.() -> Unit = {
        ChangeCoverButtonRenderer.render(this)
    }
}
