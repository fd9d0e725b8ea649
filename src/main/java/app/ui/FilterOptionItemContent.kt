package app.ui

import androidx.compose.runtime.Composable

@Composable
fun FilterOptionItemContent(
    label: String,
    secondaryLabel: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Passes all arguments through to showYearGroupFilter unchanged.
    showYearGroupFilter(
        label = label,
        secondaryLabel = secondaryLabel,
        selected = selected,
        onClick = onClick
    )
}
