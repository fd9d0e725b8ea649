/*
 * Shows a full-width column holding a single spinner tinted with the theme's primary color from
 * LocalThemeColors, with 4 dp of vertical padding around it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

@Composable
fun AlignedBox(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val api = LocalThemeColors.current
        // The child's own CenterHorizontally alignment overrides the column's Start alignment, so
        // the spinner sits in the middle of the full width.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = api.primary
        )
    }
}
