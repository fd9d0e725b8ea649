/*
 * Draws a year-group filter row, with selected passed on as enabled.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun FilterOptionItemContent(
    label: String,
    secondaryLabel: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    showYearGroupFilter(
        title = label,
        value = secondaryLabel,
        enabled = selected,
        onClick = onClick
    )
}
