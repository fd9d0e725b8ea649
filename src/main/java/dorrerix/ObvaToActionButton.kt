/*
 * Wraps AddTaskButton and passes the given click handler through unchanged.
 */
package dorrerix

import androidx.compose.runtime.Composable

@Composable
internal fun ObvaToActionButton(onClick: () -> Unit) {
    AddTaskButton(onClick = onClick)
}
