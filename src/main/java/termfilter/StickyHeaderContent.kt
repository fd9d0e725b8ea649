/*
 * Draws a full-width section title in the theme's large medium text style, used as the sticky
 * header above each academic year's terms.
 */
package termfilter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalTypography

@Composable
internal fun StickyHeaderContent(title: String) {
    val modifier = Modifier.fillMaxWidth()
    Column {
        Text(text = title, modifier = modifier, style = LocalTypography.current.largeMedium)
    }
}
