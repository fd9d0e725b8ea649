/*
 * Renders a legend entry, using the count's raw bits as a packed Color.
 */
package app.lorvotra

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun LabeledText(text: String, count: Long, label: String) {
    SeriesLegendEntry(text, Color(count.toULong()), label)
}
