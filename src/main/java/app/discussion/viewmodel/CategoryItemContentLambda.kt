/*
 * Composable that passes its text, selected flag and click handler unchanged to
 * LabeledCheckboxRow.
 */
package app.discussion.viewmodel

import androidx.compose.runtime.Composable

@Composable
fun CategoryItemContentLambda(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    LabeledCheckboxRow(
        text = text,
        selected = selected,
        onClick = onClick
    )
}
