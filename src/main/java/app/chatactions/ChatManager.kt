package app.chatactions

import app.chat.messages.MessageFilesHelper
import app.chat.repository.ChatRepository
import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.data.entity.faria.WebsocketChatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

/**
 * App-wide entry to chat: owns the websocket connection (connected after login, dropped on
 * logout, renewed on a role switch), the chat repository, and the number of rooms with unread
 * messages shown on the inbox badge.
 */
class ChatManager(
    val websocketManager: WebsocketChatManager,
    private val websocketClient: WebsocketClient,
    val chatRepository: ChatRepository,
    val preferences: SecurePrefs,
    private val applicationScope: CoroutineScope,
    val messageFilesHelper: MessageFilesHelper,
) {
    val repository: ChatRepository get() = chatRepository

    /**
     * One flow backs both unreadChatsCount (read-only) and unreadTotal (writable), so a write to
     * either is seen through both.
     */
    private val unreadChatsState = MutableStateFlow(0)

    /** Number of chat rooms holding unread messages. */
    val unreadChatsCount: StateFlow<Int> = unreadChatsState.asStateFlow()

    /** The inbox badge count, set directly when a room is opened and its unread messages are read. */
    val unreadTotal: MutableStateFlow<Int> get() = unreadChatsState

    /** The signed-in user's id, or -1 before login. */
    fun getCurrentUserId(): Int = preferences.getInt("user_id", -1)

    fun updateItems(items: List<ChatRoom>) {
        // This counts rooms, not messages. Three rooms with unread messages give 3, and an empty
        // list gives 0.
        unreadChatsState.value = items.count { it.hasUnreadMessage }
    }

    fun updateUnreadCount(items: List<ChatRoom>) = updateItems(items)

    suspend fun init() = websocketManager.init()

    fun disconnect() {
        websocketClient.disconnect()
    }

    /** Drops the socket and connects again, so the chat follows a changed session. */
    fun reconnect() {
        // This runs in the application scope, not the caller's. Disconnect completes first, so
        // init never runs beside the old socket.
        applicationScope.launch {
            disconnect()
            init()
        }
    }
}
