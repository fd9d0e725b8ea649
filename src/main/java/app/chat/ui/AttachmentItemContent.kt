/*
 * Composable holder that passes its stored modifier, attachment and removal lambda unchanged to
 * ChatActionButton; invoke is @Composable, so it must be called during composition.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.chat.chat.ui.ChatActionButton

internal class AttachmentItemContent(
    private val modifier: Modifier,
    private val attachment: AttachmentItem,
    private val onRemove: () -> Unit
) {
    @Composable
    fun invoke() {
        ChatActionButton(modifier, attachment, onRemove)
    }
}
