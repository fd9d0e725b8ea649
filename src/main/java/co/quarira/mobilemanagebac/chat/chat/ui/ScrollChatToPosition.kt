package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the item index requested by the UI state and then
 * reports the finished scroll to the callbacks.
 */
class ScrollChatToPosition(
    private val uiState: ChatUiState,
    private val listState: LazyListState,
    private val listHeight: Int,
    private val chatCallbacks: ChatCallbacks
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val idx = uiState.scrollToIndex
        // An index of -1 means no scroll is pending.
        if (idx != -1) {
            listState.scrollToItem(
                idx,
                if (idx == 0) {
                    0
                } else {
                    // For any index other than the first, the item offset is the list height minus
                    // the sum of the viewport start and end offsets.
                    listHeight - (listState.layoutInfo.viewportStartOffset + listState.layoutInfo.viewportEndOffset)
                }
            )
            // Reports the finished scroll only after scrollToItem returns, which lets the state
            // clear its pending index.
            chatCallbacks.onScrolledToChatItem()
        }
    }
}
