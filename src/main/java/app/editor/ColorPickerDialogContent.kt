package app.editor

import androidx.compose.runtime.Composable
import zalnoto.dialogs.DialogResult

/**
 * Passes visibility, items and both callbacks to attachMenu in order.
 */
@Composable
internal fun ColorPickerDialogContent(
    visible: Boolean,
    items: List<DialogResult>,
    attr: (DialogResult) -> Unit,
    action: () -> Unit,
) {
    attachMenu(
        visible,
        items,
        attr,
        action,
    )
}
