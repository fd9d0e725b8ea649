/*
 * Renders a clickable row whose container click runs an action built from the current checked
 * state and callback. That action is remembered and rebuilt only when either key changes. The
 * inner content receives the same state and callback.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun CheckboxRow(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit
) {
    val onCheck: () -> Unit = remember(onCheckedChange, isChecked) {
        NegatedToggleAction(isChecked, onCheckedChange)
    }
    ClickableContainer(
        modifier = modifier,
        onClick = onCheck
    ) {
        WideRowClickableContent(
            text = text,
            enabled = isChecked,
            onCheckedChanged = onCheckedChange
        )
    }
}
