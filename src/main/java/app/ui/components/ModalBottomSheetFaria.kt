package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable

/**
 * Modal bottom sheet shown while [visibility] is true: [header], [content] and [footer] under it, and a drag
 * handle on top when [showDragHandle] is set. Dragging it away or tapping outside calls
 * [onDismissRequest]; the caller decides whether it then hides.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetFaria(
    visibility: Boolean,
    showDragHandle: Boolean,
    onDismissRequest: () -> Unit,
    footer: @Composable () -> Unit = {},
    header: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // With visibility false the sheet leaves composition at once, so it disappears without the
    // slide-down animation.
    if (!visibility) return
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        dragHandle = if (showDragHandle) ({ BottomSheetDefaults.DragHandle() }) else null,
    ) {
        // Stacked top to bottom in the sheet's column: header, then content, then footer.
        header()
        content()
        footer()
    }
}
