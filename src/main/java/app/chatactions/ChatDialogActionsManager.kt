/*
 * Maps chat-room action items to either an immediate repository call or a confirmation-dialog
 * state, and later runs the confirmed action. handleActionItem must come first: it stores the
 * target in selectedRoom, looks up the action, logs it to analytics, and then either starts
 * runAction (pin, unpin, unmute, unarchive) or emits a dialog state through onStateChanged (mute,
 * archive, delete, revoke, restore). On confirmation, performChatAction reads the same
 * selectedRoom. runAction passes the room id to a repository call, calls onRefresh before it and
 * onResult after it, then clears selectedRoom.
 */
package app.chatactions

import app.analytics.AmplitudeLogger
import app.base.BaseViewModelCompose
import app.chat.repository.ChatRepository
import chat.room.model.ChatRoomAction
import chat.room.model.ChatRoomAction.ARCHIVE_CHAT_ROOM
import chat.room.model.ChatRoomAction.DELETE_CHAT_ROOM
import chat.room.model.ChatRoomAction.MUTE_CHAT_ROOM
import chat.room.model.ChatRoomAction.PIN_CHAT_ROOM
import chat.room.model.ChatRoomAction.RESTORE_CHAT_ACCESS
import chat.room.model.ChatRoomAction.REVOKE_CHAT_ACCESS
import chat.room.model.ChatRoomAction.UNARCHIVE_CHAT_ROOM
import chat.room.model.ChatRoomAction.UNMUTE_CHAT_ROOM
import chat.room.model.ChatRoomAction.UNPIN_CHAT_ROOM
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onRefresh runs before each room-id call, onResult gets each repository result with its action,
 * and onStateChanged gets dialog states.
 */
internal class ChatDialogActionsManager(
    private val coroutineScope: CoroutineScope,
    private val chatRepository: ChatRepository,
    private val analyticTrackingManager: AmplitudeLogger,
    private val onRefresh: () -> Unit,
    private val onResult: suspend (NetworkResult<Unit>, ChatRoomAction) -> Unit,
    private val onStateChanged: (ChatActionConfirmationDialogState) -> Unit
) {
    /**
     * Set by every handleActionItem call, even to null, and read only inside coroutines launched
     * later. A null value makes every later step do nothing.
     */
    private var selectedRoom: ChatRoomTarget? = null

    /**
     * Reports the view model's runtime class as the source of the event.
     */
    private fun trackAction(viewModel: BaseViewModelCompose<*>, action: TrackingAction) {
        analyticTrackingManager.logTriggerActionForClass(viewModel::class, action)
    }

    // Runs the actions that need a confirmation dialog first.
    fun performChatAction(chatAction: ChatRoomAction) {
        when (chatAction) {
            MUTE_CHAT_ROOM -> runAction(chatAction, chatRepository::muteChatRoom)
            ARCHIVE_CHAT_ROOM -> runAction(chatAction, chatRepository::archiveChatRoom)
            DELETE_CHAT_ROOM -> runAction(chatAction, chatRepository::deleteChatRoom)
            // Revoke and restore use userId rather than roomId, run on the scope's own dispatcher,
            // skip onRefresh and leave selectedRoom set. A target with a null userId sends no
            // request and no onResult.
            REVOKE_CHAT_ACCESS -> coroutineScope.launch {
                val userId = selectedRoom?.userId ?: return@launch
                onResult(chatRepository.revokeUserAccessToChatRoom(userId), chatAction)
            }
            RESTORE_CHAT_ACCESS -> coroutineScope.launch {
                val userId = selectedRoom?.userId ?: return@launch
                onResult(chatRepository.restoreUserAccessToChatRoom(userId), chatAction)
            }
            else -> Unit
        }
    }

    fun handleActionItem(item: ActionItemResponse, room: ChatRoomTarget?, viewModel: BaseViewModelCompose<*>) {
        selectedRoom = room
        // Matches item.id against each action's apiName. An unknown id gives null, which lands in
        // else, so nothing is tracked or run.
        when (ChatRoomAction.values().find { it.apiName == item.id }) {
            PIN_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.PIN)
                runAction(PIN_CHAT_ROOM, chatRepository::pinChatRoom)
            }

            UNPIN_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.UNPIN)
                runAction(UNPIN_CHAT_ROOM, chatRepository::unPinChatRoom)
            }

            MUTE_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.MUTE)
                showConfirmationDialog(MUTE_CHAT_ROOM, R.string.chat_mute_action_message_s, R.string.mute, R.string.mute_chat)
            }

            UNMUTE_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.UNMUTE)
                runAction(UNMUTE_CHAT_ROOM, chatRepository::unMuteChatRoom)
            }

            ARCHIVE_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.ARCHIVE)
                showConfirmationDialog(ARCHIVE_CHAT_ROOM, R.string.chat_archive_action_message_s, R.string.archive, R.string.archive_chat)
            }

            UNARCHIVE_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.UNARCHIVE)
                runAction(UNARCHIVE_CHAT_ROOM, chatRepository::unArchiveChatRoom)
            }

            DELETE_CHAT_ROOM -> {
                trackAction(viewModel, TrackingAction.DELETE)
                // Delete, revoke and restore pass a null titleResId, while mute and archive pass a
                // title resource.
                showConfirmationDialog(DELETE_CHAT_ROOM, R.string.chat_delete_action_message_s, R.string.delete, null)
            }
            REVOKE_CHAT_ACCESS -> {
                trackAction(viewModel, TrackingAction.BAN_USER)
                showConfirmationDialog(REVOKE_CHAT_ACCESS, R.string.chat_revoke_user_access_action_message, R.string.revoke, null)
            }
            RESTORE_CHAT_ACCESS -> {
                trackAction(viewModel, TrackingAction.UNBAN_USER)
                showConfirmationDialog(RESTORE_CHAT_ACCESS, R.string.chat_restore_user_access_action_message, R.string.restore, null)
            }
            else -> Unit
        }
    }

    /**
     * block receives the stored room's roomId: a target with roomId 42 leads to block(42).
     */
    private fun runAction(
        chatAction: ChatRoomAction,
        block: suspend (Int) -> NetworkResult<Unit>
    ) {
        // On Dispatchers.IO, so onRefresh and onResult run off the caller's thread.
        coroutineScope.launch(Dispatchers.IO) {
            // selectedRoom is read when the coroutine starts, not when runAction is called.
            val room = selectedRoom ?: return@launch
            onRefresh?.invoke()
            onResult?.invoke(block(room.roomId), chatAction)
            // Clearing after the result means a repeated performChatAction needs a new
            // handleActionItem before it does anything.
            selectedRoom = null
        }
    }

    private fun showConfirmationDialog(
        chatAction: ChatRoomAction,
        messageResId: Int,
        positiveActionTextResId: Int,
        titleResId: Int?
    ) {
        // Emits nothing when no room is stored. The room's chatRoomTitle is passed along as title.
        coroutineScope.launch {
            selectedRoom?.let { room ->
                onStateChanged?.invoke(
                    ChatActionConfirmationDialogState(
                        chatAction = chatAction,
                        messageResId = messageResId,
                        title = room.chatRoomTitle,
                        positiveActionTextResId = positiveActionTextResId,
                        titleResId = titleResId
                    )
                )
            }
        }
    }

    /**
     * roomId feeds the room calls; userId, which may be null, feeds revoke and restore.
     */
    internal class ChatRoomTarget(
        val roomId: Int,
        val userId: Int?,
        val chatRoomTitle: String
    )

    /**
     * getActionName returns value, the name sent to analytics.
     */
    enum class TrackingAction(val value: String) : AmplitudeLogger.TriggerAction {
        UNPIN("unpin"),
        PIN("pin"),
        MUTE("mute"),
        UNMUTE("unmute"),
        ARCHIVE("archive"),
        UNARCHIVE("unarchive"),
        DELETE("delete"),
        BAN_USER("ban_user"),
        UNBAN_USER("unban_user"),
        PREFERENCES_PUSH("preference_push");

        override fun getActionName(): String = value
    }
}
