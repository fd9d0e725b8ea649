/*
 * Shows dropdownMenu with the given label, dismiss callback and item composables.
 */
package app.editor

import androidx.compose.runtime.Composable

@Composable
fun EditorScreenComposable(
    label: String,
    onDismiss: () -> Unit,
    items: List<@Composable () -> Unit>,
) {
    dropdownMenu(label, onDismiss, items)
}
