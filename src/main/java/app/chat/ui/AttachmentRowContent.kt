/*
 * Adds one lazy-list item per entry in state.attachmentItems to the given LazyListScope. Each item
 * is drawn by ChatActionButton with an AttachmentClick that reports deletion of that entry to the
 * callbacks.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.quarira.mobilemanagebac.chat.chat.ui.ChatActionButton
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState

internal class AttachmentRowContent(
    private val state: ChatUiState,
    private val callbacks: ChatCallbacks
) : (LazyListScope) -> Unit {
    override fun invoke(attachmentRow: LazyListScope) {
        with(state.attachmentItems) {
            val key = NullKeySelector
            val indexedKey = IndexedKeySelector(key, this)
            val itemContent = this@AttachmentRowContent

            val count = size
            val keyFactory = indexedKey
            val itemFactory: @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
                val item = this@with[index]
                val onRemove = remember(itemContent.callbacks, item) {
                    // Rebuilt only when callbacks or item differ from the previous composition;
                    // AttachmentItem is a data class, so an equal item keeps the old click object.
                    AttachmentClick(itemContent.callbacks, item)
                }
                ChatActionButton(attachment = item, onRemove = onRemove)
            }

            // The key argument is null, so items are identified by position; keyFactory fills the
            // content-type slot and yields null for every index through NullKeySelector.
            attachmentRow.items(count, null, keyFactory, itemFactory)
        }
    }
}
