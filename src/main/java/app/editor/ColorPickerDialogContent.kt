/*
 * Composable that passes its visibility flag, menu items, item callback and action unchanged to
 * attachMenu.
 */
package app.editor

import androidx.compose.runtime.Composable
import zalnoto.menu.InsertMenuItem

@Composable
internal fun ColorPickerDialogContent(
    visible: Boolean,
    items: List<InsertMenuItem>,
    attr: (InsertMenuItem) -> Unit,
    action: () -> Unit,
) {
    attachMenu(
        visible,
        items,
        attr,
        action,
    )
}
