/*
 * Drives one chat room screen. It reads the room id from the saved state, loads the room, and
 * keeps the room's messages in messagesState. Each new list, and each presence change of a room
 * member, is run through ProcessMessagesLambda on defaultDispatcher. Taps on messages, reactions,
 * attachments and the input box do one of three things: change ChatUiState directly, launch helper
 * coroutines or extension functions that receive this view model, or send one-off events to the
 * screen. When the view model is cleared, the draft is saved and a seen marker is sent on
 * applicationScope.
 */
package co.quarira.mobilemanagebac.chat.chat.viewModel

import androidx.lifecycle.SavedStateHandle
import app.audio.AudioPlayingHelper
import app.base.BaseViewModelCompose
import chat2.ChatRoom
import app.chatactions.ChatDialogActionsManager
import app.chatactions.ChatManager
import app.chatactions.ChatNotificationsManager
import app.chatactions.PresenceFlow
import app.chat.messages.ChatRoomMessagesHelper
import app.chat.viewmodel.AddReactionCoroutine
import app.chat.viewmodel.EditMessageContinuation
import app.chat.viewmodel.ItemsWithCount
import app.chat.viewmodel.MessageCursor
import app.chat.viewmodel.MessageItemAction
import app.chat.viewmodel.OpenUrlAction
import app.chat.viewmodel.PinMessageCoroutine
import app.chat.viewmodel.muteMessageSender
import app.chat.viewmodel.sendMessage
import app.chat.ui.AttachmentItem
import app.chat.ui.ChatMessageAction
import app.chat.viewmodel.ChatUserActionCoroutine
import app.chat.viewmodel.ConfirmationDialogAction
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import chat.room.model.ChatRoomAction
import co.quarira.mobilemanagebac.login.data.NetworkResult
import app.chat.viewmodel.DeleteReactionCoroutine
import app.chat.viewmodel.LoadChatRoomContinuation
import app.chat.viewmodel.LoadChatRoomErrorHandler
import app.chat.viewmodel.ProcessMessagesLambda
import app.chat.viewmodel.sendAudioMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.entity.faria.MessageIdData
import co.quarira.mobilemanagebac.chat.emoji.EmojisRepository
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import com.google.gson.internal.ByteCountFormatter
import app.config.TimeZoneConfigurationManager
import files.FileTypeManager
import app.util.extension.toJson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.support.MentionsHelper
import app.network.UriFileHelper
import app.opengraph.OpenGraphRepository
import popup.PaginationState
import secure.prefs.SecurePrefs
import app.chat.repository.ChatRepository
import app.ui2.UserRoleResolver
import app.chatroom.GetActionsForChatRoomUseCase
import utils.replaceItem

/**
 * chatRepository is used only by the actionsManager initializer, and savedStateHandle only to read
 * the room id; the other dependencies stay reachable as internal properties.
 */
class ChatViewModel(
    chatRepository: ChatRepository,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val mbSharedPreferences: SecurePrefs,
    internal val apiService: GetActionsForChatRoomUseCase,
    internal val openGraphRepository: OpenGraphRepository,
    internal val contentHelper: UriFileHelper,
    internal val byteCountFormatter: ByteCountFormatter,
    internal val chatNotificationsManager: ChatNotificationsManager,
    internal val rolesManager: UserRoleResolver,
    internal val emojisRepository: EmojisRepository,
    internal val fileUploader: FileTypeManager,
    internal val audioRecordingHelper: AudioRecordingHelper,
    internal val audioPlayingHelper: AudioPlayingHelper,
    internal val chatCallbacks: MentionsHelper,
    internal val chatManager: ChatManager,
    internal val applicationScope: CoroutineScope,
    internal val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<ChatUiState>(initialState = ChatUiState()) {

    /**
     * The id is stored as a string: a missing key gives -1, and a non-numeric string makes toInt
     * throw.
     */
    internal val roomId: Int = savedStateHandle.get<String>("KEY_CHAT_ROOM_ID")?.toInt() ?: -1

    internal var lastReadMessageId = -1
    internal var chatRoomInfo: ChatRoomMessagesHelper? = null
    /**
     * Holds the text typed before an edit started; resetInput puts it back, and saveDraft stores
     * it instead of the edited text while an edit is open.
     */
    internal var draftText = ""
    /**
     * Null until the room is set; fetchRoomInfo uses that null to decide whether to restore the
     * saved draft, and presence updates rewrite its members.
     */
    internal var chatRoomState: ChatRoom? = null
    internal var isDraftRestored = false
    internal var isLoadingMore = false
    internal var actionItems = emptyList<DialogItemEntity<ActionItemResponse>>()
    internal var pendingJob: Job? = null
    internal var isSending = false
    /**
     * Null means nothing is loaded yet; the collector in init skips null, and every other value
     * goes through updateMessages.
     */
    internal val messagesState = MutableStateFlow<List<Message>?>(null)

    /**
     * Built on first use, with refresh, result and dialog-state callbacks that are objects holding
     * this view model.
     */
    internal val actionsManager by lazy {
        ChatDialogActionsManager(
            coroutineScope = scope,
            chatRepository = chatRepository,
            analyticTrackingManager = analyticsTracker,
            onRefresh = BlockingStateUpdate(this),
            onResult = ProcessChatUserActionResultReference(this),
            onStateChanged = ConfirmationDialogStateReference(this)
        )
    }

    init {
        // Being a StateFlow, messagesState drops values equal to the current one and may skip
        // intermediate lists when updates come fast.
        messagesState.onEach {
            it?.let { updateMessages(it) }
        }.launchIn(scope)

        // Presence updates are matched by comparing each member's numeric id as a string with
        // update.userId; users who are not members are ignored.
        PresenceFlow(chatManager.websocketManager.presenceFlow).onEach { update ->
            val member = chatRoomState?.members?.find { it.id?.toString() == update.userId }

            if (member != null) {
                val updatedMember = member.copy(isOnline = update.isOnlineState)
                // Only the matching member is replaced; if the room had no members list, the
                // result is an empty list.
                chatRoomState = chatRoomState?.copy(
                    members = chatRoomState?.members?.let { replaceItem(member, updatedMember, it) } ?: emptyList()
                )
                // The current list is processed again, since re-assigning an unchanged list would
                // not make messagesState emit.
                messagesState.value?.let { updateMessages(it) }
            }
        }.launchIn(scope)

        // The mentions helper gets this view model's state and event functions, so it reads and
        // changes the same ChatUiState.
        chatCallbacks.updateUiState = ::updateUiState
        chatCallbacks.getUiStateValue = ::getUiStateValue
        chatCallbacks.sendEvent = ::sendEvent

        audioRecordingHelper.stateFlow.onEach { recordingState ->
            updateUiState(getUiStateValue().copy(audioRecordingState = recordingState))
        }.launchIn(scope)

        // Each amplitude value launches its own coroutine, so several sendAudioMessage calls can
        // run at the same time.
        audioRecordingHelper.amplitudeFlow.onEach { amplitude ->
            scope.launch { this@ChatViewModel.sendAudioMessage(amplitude) }
        }.launchIn(scope)
    }

    /**
     * Unknown message ids are ignored. The code is wrapped in colons to form the reaction key, so
     * "smile" becomes ":smile:". If the current user's id is already among that key's user ids the
     * reaction is deleted, otherwise it is added.
     */
    fun toggleReaction(messageId: Long, reactionCode: String) {
        val message = messagesState.value?.find { it.id == messageId } ?: return
        val formattedCode = ":$reactionCode:"
        val existingReaction = message.reactions.find { it.key == formattedCode }
        // With 20 reaction keys already on the message, a new code is refused, but any of the
        // existing 20 can still be toggled.
        if (message.reactions.size >= 20 && existingReaction == null) return
        // User ids in reactions are strings, so the current user id is converted before comparing.
        val userReacted = existingReaction?.userIds?.contains(getUserId().toString()) == true
        if (userReacted) {
            scope.launch { DeleteReactionCoroutine(message, this@ChatViewModel, messageId, formattedCode)() }
            return
        }
        scope.launch { AddReactionCoroutine(message, this@ChatViewModel, messageId, formattedCode)() }
    }

    fun showTooManyFiles() {
        updateUiState(getUiStateValue().copy(showSnackbarMessageUiData = StringUiData.Resource(R.string.too_many_files)))
    }

    fun showAttachmentSheet() {
        updateUiState(getUiStateValue().copy(addAttachmentButtonVisible = true))
    }

    override fun loadData() {
        scope.launch { fetchRoomInfo() }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs on applicationScope rather than the view model's scope, so these steps are not tied
        // to this view model's lifetime.
        applicationScope.launch {
            saveDraft()
            // Marks the last message in the list as seen, using -1 when the list is empty or was
            // never loaded.
            val exitGroupMessage = MessageIdData(
                message = MessageIdData.MessageRef(
                    id = messagesState.value?.lastOrNull()?.id ?: -1
                ),
                action = "seen_message"
            )
            exitGroupMessage.toJson()?.let {
                chatManager.websocketManager.sendCommand(data = it, id = roomId)
            }
            // Unsubscribing comes after the seen command has been sent.
            chatRoomInfo?.unsubscribeChatRoom()
        }
    }

    fun getUserId() = chatManager.getCurrentUserId()

    /**
     * Saves the edit when a message is being edited; otherwise sends the typed text with the picked
     * attachments.
     */
    fun onTextSendClick() {
        // The state is read once, so the launched work uses the text and attachments as they were
        // at the tap.
        val current = getUiStateValue()
        val editing = current.editingMessage
        if (editing != null) {
            scope.launch { EditMessageContinuation(this@ChatViewModel, editing, current.message, current.linkPreview?.openGraphData).run() }
        } else {
            scope.launch { sendMessage(current.attachmentItems, current.message) }
        }
    }

    /**
     * The input took the text put into it from the state, so the request is cleared.
     */
    fun onMessageInEditTextChanged() {
        updateUiState(getUiStateValue().copy(changeMessageInEditText = false))
    }

    /**
     * REPORT and DELETE only send events for the screen to handle; MUTE and UNMUTE both go through
     * muteMessageSender.
     */
    fun onMessagePopupActionClick(message: ChatItem.Message, action: ChatMessageAction) {
        when (action) {
            ChatMessageAction.PIN -> scope.launch { PinMessageCoroutine(this@ChatViewModel, message, pin = false)() }
            ChatMessageAction.UNPIN -> scope.launch { PinMessageCoroutine(this@ChatViewModel, message, pin = true)() }
            ChatMessageAction.EDIT -> {
                // The typed text is set aside in draftText; resetInput puts it back.
                draftText = getUiStateValue().message
                // The attachment button is hidden while editing; changeMessageInEditText asks the
                // input to take the new text, and onMessageInEditTextChanged clears it.
                updateUiState(
                    getUiStateValue().copy(
                        editingMessage = message,
                        message = message.text,
                        changeMessageInEditText = true,
                        addAttachmentButtonVisible = false,
                    )
                )
            }
            ChatMessageAction.REPORT -> sendEvent(MessageCursor(message.id, roomId))
            ChatMessageAction.DELETE -> sendEvent(MessageItemAction(message))
            ChatMessageAction.MUTE, ChatMessageAction.UNMUTE -> scope.launch { muteMessageSender(message) }
        }
    }

    /**
     * Opens the preview of the message's files, starting at the tapped one.
     */
    fun onFileClick(message: ChatItem.Message, file: ChatItem.Message.Attachment.File) {
        // indexOf gives -1 if the file is not in the message's list.
        sendEvent(ItemsWithCount(message.files.indexOf(file), message.files))
    }

    /**
     * Opens the preview of the message's images, starting at the tapped one.
     */
    fun onImageClick(message: ChatItem.Message, image: ChatItem.Message.Attachment.Image) {
        sendEvent(ItemsWithCount(message.images.indexOf(image), message.images))
    }

    fun onLinkPreviewClick() {
        // Does nothing when there is no link preview.
        getUiStateValue().linkPreview?.let { sendEvent(OpenUrlAction(it.link)) }
    }

    fun onDeleteAttachmentClick(item: AttachmentItem) {
        // List minus an item removes only its first equal occurrence.
        updateUiState(getUiStateValue().copy(attachmentItems = getUiStateValue().attachmentItems - item))
    }

    fun onAudioRecordingDeleteClick() {
        audioRecordingHelper.discardRecording()
    }

    /**
     * Returns false when the room info is not loaded or the id is not numeric; for example, "42"
     * is checked as 42.
     */
    fun isUserOnline(userId: String): Boolean {
        val helper = chatRoomInfo ?: return false
        val id = userId.toLongOrNull() ?: return false
        return id in helper.participantIds
    }

    /**
     * True when the user is in the room's muted list, so a mute tap unmutes them instead.
     */
    internal fun shouldUnmuteParticipant(userId: String): Boolean {
        val id = userId.toLongOrNull() ?: return false
        return chatRoomInfo?.participantIds?.contains(id) == true
    }

    /**
     * Order matters: the set-aside text is restored and cleared first, the attachment button is
     * shown, and editingMessage is cleared last.
     */
    fun resetInput() {
        updateUiState(getUiStateValue().copy(message = draftText))
        draftText = ""
        showAttachmentSheet()
        updateUiState(getUiStateValue().copy(editingMessage = null))
    }

    internal fun deleteMessage(messageId: Long) {
        (getUiStateValue().items.find { it is ChatItem.Message && it.id == messageId } as? ChatItem.Message)?.let {
            it.audioPlayingData?.let { audioPlayingHelper.stopTrack(it) }
        }
        // Remove the deleted message from the messages state
        val messageToDelete = messagesState.value?.find { it.id == messageId }
        if (messageToDelete != null) {
            // A new list is assigned so that messagesState emits and the init collector processes
            // the shorter list.
            messagesState.value = messagesState.value?.toMutableList()?.apply { remove(messageToDelete) }
        }
    }

    internal suspend fun updateMessages(messages: List<Message>) {
        // The lambda receives the CoroutineScope of withContext, so its work runs on
        // defaultDispatcher.
        withContext(defaultDispatcher) { ProcessMessagesLambda(this@ChatViewModel, messages)(this) }
    }

    internal fun saveDraft() {
        // The key is per room: room 42 uses "42_message_draft". During an edit the set-aside text
        // is stored, not the message being edited.
        val draftKey = "${roomId}_message_draft"
        val draftValue = if (getUiStateValue().editingMessage != null) draftText else getUiStateValue().message
        mbSharedPreferences.putString(draftKey, draftValue)
    }

    /**
     * A finished room action reloads what it changed; a failed one ends the loading and reports the
     * connection error.
     */
    internal suspend fun processChatUserActionResult(result: NetworkResult<Unit>, action: ChatRoomAction) {
        result.doOnSuccess { ChatUserActionCoroutine(action, this)() }
            .doOnError {
                setState { copy(loadingType = PaginationState.NONE) }
                showConnectionError()
            }
    }

    /**
     * The confirmation dialog is shown by the screen, so its state goes out as an event.
     */
    internal fun onNewChatActionConfirmationDialogState(state: ChatActionConfirmationDialogState) {
        sendEvent(ConfirmationDialogAction(state))
    }

    internal fun showConnectionError() {
        updateUiState(
            getUiStateValue().copy(
                showSnackbarMessageUiData = StringUiData.Resource(R.string.error_connect_to_chat_server)
            )
        )
    }

    internal suspend fun fetchRoomInfo() {
        // The draft is restored only while chatRoomState is still null.
        val shouldRestoreDraft = chatRoomState == null
        // Loading is shown as blocking while the room request runs.
        updateUiState(getUiStateValue().copy(loadingType = PaginationState.BLOCKING))
        chatManager.chatRepository.getChatRoom(roomId)
            .doOnSuccess { LoadChatRoomContinuation(this@ChatViewModel, shouldRestoreDraft)(it) }
            .doOnFailure { t, message -> LoadChatRoomErrorHandler(this@ChatViewModel)(t, message) }
    }

    companion object {
        /**
         * Lowercase file extensions, without dots.
         */
        val IMAGE_EXTENSIONS = listOf("gif", "jpeg", "jpg", "png")
    }
}
