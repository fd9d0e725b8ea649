/*
 * Passes a filter row's state to yearGroupRow, with index given as its iconRes argument.
 */
package portfolio.timeline.compose

import androidx.compose.runtime.Composable

@Composable
private fun FilterItemContent(
    filled: Boolean,
    title: String,
    index: Int,
    onClick: () -> Unit
) {
    yearGroupRow(
        selected = filled,
        title = title,
        iconRes = index,
        onClick = onClick
    )
}
