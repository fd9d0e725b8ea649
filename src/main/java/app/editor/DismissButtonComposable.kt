/*
 * Renders an icon button that calls onDismiss when tapped, using
 * EditorComposables.navigateBackIcon as its content.
 */
package app.editor

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun DismissButtonComposable(onDismiss: () -> Unit) {
    IconButton(onClick = onDismiss, content = EditorComposables.navigateBackIcon)
}
