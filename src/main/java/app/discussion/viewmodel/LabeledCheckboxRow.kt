package app.discussion.viewmodel

import androidx.compose.runtime.Composable
import app.ui.components.CheckboxRow

/**
 * Category row: the name with a checkbox showing whether it is the selected one; a tap anywhere on
 * the row reports [onClick], whatever the current state.
 */
@Composable
fun LabeledCheckboxRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The checkbox's new value is dropped. The row is controlled by selected, so a tap changes
    // nothing until the caller updates it.
    CheckboxRow(
        isChecked = selected,
        text = text,
        onCheckedChange = { onClick() }
    )
}
