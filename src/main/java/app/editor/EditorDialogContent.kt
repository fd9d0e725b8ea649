/*
 * Composable that forwards its arguments to colorSwatch, passing attr before selected.
 */
package app.editor

import androidx.compose.runtime.Composable

@Composable
internal fun EditorDialogContent(
    text: String,
    label: String,
    selected: Boolean,
    attr: () -> Unit,
) {
    colorSwatch(
        text,
        label,
        attr,
        selected,
    )
}
