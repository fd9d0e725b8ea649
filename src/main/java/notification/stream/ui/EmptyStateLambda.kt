/*
 * Renders the notification stream's empty-state row: full-width, centered nothing_new_for_you text
 * on the theme's emptyStateBackground, reached through
 * NotificationStreamComposables.emptyStateContent.
 */
package notification.stream.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

internal object EmptyStateLambda {
    @Composable
    fun Item() {
        // The background is applied before the padding, so the 28dp inset is filled with the
        // background colour as well.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalThemeColors.current.emptyStateBackground)
                .padding(28.dp),
            text = stringResource(R.string.nothing_new_for_you),
            textAlign = TextAlign.Center,
        )
    }
}
