/*
 * Fills a lazy list with the chat: one row per chat item, between optional loading rows. The
 * state's loadingType picks the loading row. BOTTOM_LIST adds the bottom loading item before the
 * messages, TOP_LIST adds the top one after them, and any other value adds neither.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import actions.MessageActions
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import app.chat.ui.ChatItemTypeMapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import loading.ChatManager
import menu.MenuState

class ChatListBuilder(
    private val chatState: ChatUiState,
    private val chatCallbacks: ChatCallbacks,
    private val messageActions: MessageActions,
    private val menuState: MenuState,
    private val changed: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        if (chatState.loadingType == ChatManager.BOTTOM_LIST) {
            lazyListScope.item(contentType = 0, content = ChatListLoadingItems.bottomLoadingItem)
        }
        val list = chatState.items
        val chatCallbacks = chatCallbacks
        val messageActions = messageActions
        val menuState = menuState
        val changed = changed
        // The row count is the list size. Rows are keyed by position through ChatItemKeyFactory
        // and typed by ChatItemTypeMapper. Every row's content shares the list, callbacks,
        // actions, menu state and changed flags captured above.
        lazyListScope.items(
            count = list.size,
            key = { index: Int -> ChatItemKeyFactory(index, list[index]) },
            contentType = ChatItemTypeMapper(list),
            itemContent = ComposableLambdaImpl(-1091073711, true, ChatItemRowContent(list, chatCallbacks, messageActions, menuState, changed))
        )
        if (chatState.loadingType == ChatManager.TOP_LIST) {
            lazyListScope.item(contentType = 0, content = ChatListLoadingItems.topLoadingItem)
        }
    }
}
