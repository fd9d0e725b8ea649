/*
 * Wraps CheckIconContent in an icon button that is enabled only while selected is true.
 */
package app.portfolio.editNote

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun SelectableCheckButton(onClick: () -> Unit, selected: Boolean) =
    IconButton(onClick = onClick, enabled = selected) {
        CheckIconContent(selected = selected)
    }
