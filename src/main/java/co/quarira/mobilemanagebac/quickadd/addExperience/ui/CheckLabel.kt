/*
 * Lays out a label and a checkbox inside the caller's row, with the checkbox kept at the row's
 * end.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalTypography

/**
 * Row content of a checkable item: its [text] and, at the end, a checkbox showing [checked] that
 * runs [onClick] when tapped.
 */
@Composable
fun RowScope.CheckLabel(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    // With fill = false, long text wraps within its share of the row, while short text keeps only
    // its own width.
    Text(
        text = text,
        modifier = Modifier.weight(1f, fill = false),
        style = LocalTypography.current.largeRegular
    )
    Spacer(Modifier.weight(1f, true))
    // The new checked value is dropped, so the caller must flip its own state and pass it back in
    // as checked.
    Checkbox(checked = checked, onCheckedChange = { onClick() })
}
