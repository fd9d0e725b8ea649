/*
 * Composable icon button that shows a close icon and runs the text callback from EditorCallbacks
 * when clicked.
 */
package app.editor

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@Composable
internal fun TextFieldContent(callbacks: EditorCallbacks) {
    IconButton(onClick = callbacks.text) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
