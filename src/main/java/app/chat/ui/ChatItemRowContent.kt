/*
 * Composable row renderer that passes items[index], the shared callbacks, the selection holder and
 * the item options to ChatItemRow; the LazyItemScope argument goes unused.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.popup.SelectedMessageHolder
import app.chat.state.ChatItemState
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItemRow

internal class ChatItemRowContent(
    private val items: List<ChatItem>,
    private val callbacks: ChatCallbacks,
    private val inputState: SelectedMessageHolder,
    private val options: ChatItemState
) {
    @Composable
    fun invoke(lazyItem: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        ChatItemRow(items[index], callbacks, inputState, options)
    }
}
