package app.lorvotra

import androidx.compose.runtime.Composable

/**
 * Forwards to SeriesLegendEntry with the same argument order: text, count, label.
 */
@Composable
fun LabeledText(text: String, count: Long, label: String) {
    SeriesLegendEntry(text, count, label)
}
