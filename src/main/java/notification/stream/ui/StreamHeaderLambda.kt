/*
 * Draws a full-width column with a centered progress spinner in the theme accent colour.
 * NotificationStreamComposables.headerContent uses it as the stream header.
 */
package notification.stream.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors

internal object StreamHeaderLambda {
    @Composable
    fun Item() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(color = LocalThemeColors.current.accentColor)
        }
    }
}
