/*
 * Keeps the rooms loaded last and, on each rebuild, turns them into the blocks and placeholder of
 * the screen state. loadChats sets the loader flags and hands the load to
 * LoadChatRoomsContinuation. updateChatList filters the rooms by the search text, sorts them,
 * splits them into four blocks, applies the user's collapsed headers and publishes the result. A
 * rebuild is also triggered by each emission on refreshChannel, by loadSettings and by
 * updateChatItem. Menu taps, confirmations and placeholder taps are handled by small helper
 * classes that receive this view model and work on its shared fields (chatRooms, activeRoom,
 * lastRoom, pendingJob). Room actions run through chatDialogActionsManager, whose callbacks feed
 * results back into this view model.
 */
package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import app.analytics.AmplitudeLogger
import app.base.BaseViewModelCompose
import app.chat.repository.ChatRepository
import app.chatactions.ChatDialogActionsManager
import app.chatactions.ChatManager
import app.chatactions.SettingsManager
import app.chatroom.GetActionsForChatRoomUseCase
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import chat.room.model.ChatRoomAction
import chat.room.model.ChatRoomListBlock
import chat.roster.compose.ChatActionConfirmedFunction
import chat.roster.compose.ChatActionDismissedFunction
import chat.roster.compose.ChatMoreClickFunction
import chat.roster.compose.ChatRosterPlaceholderClickRef
import chat.roster.compose.CollapseChatRoomListBlockFunction
import chat.roster.support.ChatRoomNameSelector
import chat.roster.support.ChatRosterPlaceholder
import chat.roster.support.DescendingNameComparator
import chat.roster.support.HasLinkedUserFilter
import chat.roster.support.OnChatMoreClickCoroutine
import chat.roster.support.OnPlaceholderButtonClickCoroutine
import chat.roster.support.RefreshRosterCoroutine
import chat.roster.support.UnlinkedTypeOneFilter
import chat.roster.support.UnlinkedTypeThreeFilter
import chat.roster.support.UnlinkedTypeTwoFilter
import chat2.ChatRoom
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Chat list of the inbox: loads the rooms, groups them into pinned, class, group and direct
 * blocks, and runs the room actions (pin, mute, archive, ...) offered in each room's menu.
 */
class ChatRosterViewModel(
    val getActionsForChatRoomUseCase: GetActionsForChatRoomUseCase,
    val chatManager: ChatManager,
    val rolesManager: UserRoleResolver,
    val resourceManager: ResourceHelper,
    val settingsManager: SettingsManager,
    val chatRepository: ChatRepository,
    amplitudeLogger: AmplitudeLogger,
) : BaseViewModelCompose<ChatRosterUiState>(ChatRosterUiState()) {

    /** The archived filter and the search text of the roster; the inbox toolbar sets both. */
    class FormData(var showArchived: Boolean = false) {
        /**
         * Stays null until the toolbar sets a search text.
         */
        private var search: String? = null

        fun showArchived(): Boolean = showArchived

        fun setSearchText(text: String?) {
            search = text
        }

        /**
         * A null search becomes an empty query, and every title contains the empty string, so with
         * no search all rooms are listed.
         */
        fun searchText(): String = search.orEmpty()
    }

    /**
     * One shared instance for the life of the view model; updateChatList reads it again at each
     * rebuild, so a change only shows after the next rebuild.
     */
    val formData = FormData()

    /** Rooms as last loaded, in server order. */
    val chatRooms: MutableList<ChatRoom> = mutableListOf()

    /** Header string ids of the blocks the user collapsed. */
    val collapsedSectionIds: MutableSet<Int> = mutableSetOf()

    /** Room whose menu was opened last. */
    var activeRoom: ChatRoom? = null

    /** Room whose notification preferences screen was opened last. */
    var lastRoom: ChatRoom? = null

    /** Running menu load, so a second tap waits for the first. */
    var pendingJob: Job? = null

    /**
     * Rebuild signal: each Unit emitted here runs updateChatList through the collector launched in
     * init.
     */
    val refreshChannel = MutableSharedFlow<Unit>()

    /**
     * Lazy, so it is first built on use, after init has set analyticTrackingManager. Its refresh,
     * result and dialog-state callbacks all act back on this view model.
     */
    internal val chatDialogActionsManager by lazy {
        ChatDialogActionsManager(
            coroutineScope = scope,
            chatRepository = chatRepository,
            analyticTrackingManager = analyticTrackingManager,
            onRefresh = SetLoadingStateAction(this),
            onResult = ProcessChatUserActionResultRef(this),
            onStateChanged = ConfirmationDialogStateHandlerRef(this),
        )
    }

    init {
        // Must be set before chatDialogActionsManager is first used, since that manager is built
        // with this value.
        analyticTrackingManager = amplitudeLogger
        scope.launch { refreshChannel.collect { updateChatList() } }
    }

    /**
     * With clearCache false the loader flags are left as they are. The full-screen loader shows
     * only on a first load: fullScreenLoading true with 3 rooms already held gives
     * loadingFullScreen false and loadingSwipeRefresh false, so no loader shows.
     */
    fun loadChats(clearCache: Boolean = true, fullScreenLoading: Boolean = true) {
        if (clearCache) {
            setState(state.copy(loadingFullScreen = fullScreenLoading && chatRooms.isEmpty(), loadingSwipeRefresh = !fullScreenLoading))
        }
        // The load runs in LoadChatRoomsContinuation, which receives this view model and the
        // launched coroutine's scope.
        scope.launch { LoadChatRoomsContinuation(this@ChatRosterViewModel)(this) }
    }

    /**
     * Shows the swipe loader instead of the full-screen one: loadingFullScreen false,
     * loadingSwipeRefresh true.
     */
    fun refresh() = loadChats(clearCache = true, fullScreenLoading = false)

    /** Shows the placeholder when chat settings decide no rooms can be listed. */
    fun loadSettings() {
        scope.launch {
            // The rebuild waits for the settings load, because the placeholder's start-chat button
            // comes from canStartChat.
            settingsManager.load()
            updateChatList()
        }
    }

    /** Rebuilds the blocks from [chatRooms]: pinned first, then class, group and direct chats. */
    fun updateChatList() {
        // Runs in a coroutine, so the new state is published after this call returns.
        scope.launch {
            val query = formData.searchText()
            // Case-insensitive substring match: the query "mat" keeps a room titled "Math HL".
            val sorted = chatRooms.filter { it.title.contains(query, ignoreCase = true) }
                .sortedWith(DescendingNameComparator(ChatRoomNameSelector))
            // Four blocks are built on every rebuild, even empty ones. Each one filters the same
            // sorted list, so rooms inside a block keep the sort order.
            val blocks = listOf(
                ChatRoomListBlock(R.string.pinned, sorted.filter(HasLinkedUserFilter)),
                ChatRoomListBlock(R.string.classes, sorted.filter(UnlinkedTypeOneFilter)),
                ChatRoomListBlock(R.string.groups, sorted.filter(UnlinkedTypeTwoFilter)),
                ChatRoomListBlock(R.string.direct_messages, sorted.filter(UnlinkedTypeThreeFilter)),
            )
            // Collapse state is keyed by header string id, so a block rebuilt here keeps the state
            // the user chose.
            blocks.forEach { it.expandedState.value = it.headerRes !in collapsedSectionIds }
            // Depends on chatRooms, not on the search result. A search that matches nothing gives
            // four empty blocks and no placeholder.
            val placeholder = if (chatRooms.isEmpty()) {
                ChatRosterPlaceholder(
                    imageRes = R.drawable.ic_chat_v3,
                    title = resourceManager.getString(R.string.chat_roster_empty_title),
                    description = null,
                    showStartNewChatButton = settingsManager.canStartChat(),
                )
            } else {
                null
            }
            // Clears both loaders set by loadChats, whichever one was showing.
            setState(
                state.copy(
                    loadingFullScreen = false,
                    loadingSwipeRefresh = false,
                    chatRoomsBlockList = blocks.toImmutableList(),
                    chatRosterPlaceholder = placeholder,
                )
            )
        }
    }

    /**
     * Replaces the room [roomId] by what [itemTransform] makes of it; with [changeRosterPosition]
     * the room moves to the top of the list.
     */
    fun updateChatItem(roomId: Int, itemTransform: (ChatRoom) -> ChatRoom, changeRosterPosition: Boolean) {
        // Only the first room with this id is changed.
        val index = chatRooms.indexOfFirst { it.roomId == roomId }
        // For an unknown id nothing changes and no rebuild runs.
        if (index < 0) return
        val updated = itemTransform(chatRooms[index])
        // Moving: a room at index 4 is removed and put in at index 0, and the rooms at 0..3 shift
        // to 1..4. Without a move the room keeps its index.
        if (changeRosterPosition) {
            chatRooms.removeAt(index)
            chatRooms.add(0, updated)
        } else {
            chatRooms[index] = updated
        }
        updateChatList()
    }

    /**
     * Returns the launched Job to its caller instead of discarding it.
     */
    fun launchOnChatMore(chatRoom: ChatRoom): Job = scope.launch { OnChatMoreClickCoroutine(this@ChatRosterViewModel, chatRoom).run() }

    /**
     * Each of these entry points builds a helper around this view model on every call and runs it.
     */
    fun onChatMoreClick(chatRoom: ChatRoom) = ChatMoreClickFunction(this)(chatRoom)

    fun onActionConfirmed(chatAction: ChatRoomAction) = ChatActionConfirmedFunction(this)(chatAction)

    fun onActionDismissed() = ChatActionDismissedFunction(this)()

    fun onPlaceholderClick() = ChatRosterPlaceholderClickRef(this)()

    fun onPlaceholderButtonClick() {
        scope.launch { OnPlaceholderButtonClickCoroutine(this@ChatRosterViewModel).run() }
    }

    fun collapseChatRoomListBlock(block: ChatRoomListBlock, isExpanded: Boolean) =
        CollapseChatRoomListBlockFunction(this)(block, isExpanded)

    /**
     * Passes the result to the base handleResult. Failures go to durationFailureHandler with the
     * error and a message; success runs the refresh coroutine and suspends until it ends.
     */
    suspend fun handleNetworkResult(
        networkResult: NetworkResult<Unit>,
        durationFailureHandler: (Throwable, String) -> Unit,
        onSuccess: RefreshRosterCoroutine,
    ) = handleResult(networkResult, onFailure = durationFailureHandler, onSuccess = { onSuccess.run() })
}
