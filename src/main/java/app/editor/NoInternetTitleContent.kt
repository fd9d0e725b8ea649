/*
 * Shows the localized no-internet title in the editor title style; no colour is passed, so the
 * style and surrounding defaults decide it.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import zalnoto.theme.EditorTypography
import androidx.compose.ui.res.stringResource

object NoInternetTitleContent {
    @Composable
    fun Content() {
        Text(
            stringResource(R.string.no_internet_connection),
            style = EditorTypography.current.title
        )
    }
}
