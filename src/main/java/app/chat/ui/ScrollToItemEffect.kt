/*
 * Suspend effect that jumps the list to index at zero offset and then calls
 * onScrolledToAttachmentItem; an index of -1 skips both steps, so nothing is reported.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemEffect(
    private val index: Int,
    private val listState: LazyListState,
    private val callbacks: ChatCallbacks
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index != -1) {
            listState.scrollToItem(index, 0)
            callbacks.onScrolledToAttachmentItem()
        }
    }
}
