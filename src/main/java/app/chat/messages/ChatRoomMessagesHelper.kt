/*
 * Keeps one chat room's message list in step with the server, joining a socket subscription to
 * paged fetches from the repository. init must run first: it subscribes, reads the room's
 * last-read position, loads the first window of messages around it and sets the previous and next
 * cursors. loadPreviousPage and loadNextPage then move those cursors outward, 50 messages per
 * request. Sent messages go out as socket commands, and the sent message is taken from the
 * new-message stream by matching its random request id. Server messages are mapped to Message with
 * empty-value defaults.
 */
package app.chat.messages

import android.net.Uri
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.entity.faria.CreateMessageData
import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage.Data.OgMetadata
import co.quarira.mobilemanagebac.chat.data.entity.faria.RoomInfoMessage
import co.quarira.mobilemanagebac.chat.data.entity.faria.WebsocketChatManager
import co.quarira.mobilemanagebac.chat.data.entity.response.GetMessagesResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult
import app.ui2.DateFormats.serverDateTimeFormatter
import app.network.errors.NetworkErrors
import app.util.extension.toJson
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.timeout
import java.util.UUID
import org.threeten.bp.ZonedDateTime
import app.chat.repository.ChatRepository
import chat2.ChatRoom

/**
 * chatRoom is read only while the properties below are set, so later changes to it do not reach
 * this helper.
 */
class ChatRoomMessagesHelper(
    internal val websocketChatManager: WebsocketChatManager,
    private val messageFilesHelper: MessageFilesHelper,
    private val chatRepository: ChatRepository,
    internal val userId: Int?,
    chatRoom: ChatRoom
) {

    internal val roomId = chatRoom.roomId
    /**
     * A separate HashSet built from the room's mutedUserIds, so adding to or removing from it
     * leaves the room unchanged.
     */
    internal val participantIds = chatRoom.mutedUserIds.toHashSet()
    /**
     * Stays true until init finds an empty first window or a failed fetch.
     */
    internal var hasInitialMessages = true

    private var roomInfo: RoomInfoMessage? = null
    /**
     * Holds the createdAt value, in epoch milliseconds, of the message whose id equals the room's
     * last-read id, or -1 when none was loaded.
     */
    internal var lastReadMessageId: Long = -1
    /**
     * A null cursor makes the matching load method return a failure without a request; failed
     * loads set -1 instead.
     */
    private var previousCursor: Long? = null
    private var nextCursor: Long? = null
    /**
     * True only when the last page in that direction held exactly 50 messages.
     */
    internal var hasPreviousPage = false
    internal var hasNextPage = false

    /**
     * Stops the room's updates over the socket; the counterpart of the subscribe sent by init.
     */
    fun unsubscribeChatRoom() {
        websocketChatManager.sendCommand(command = "unsubscribe", id = roomId)
    }

    /**
     * Waits at most 30 seconds for the first room info that matches this room, then asks for up to
     * 50 messages on each side of the last-read message. On failure it clears every paging field
     * and returns an empty flow.
     */
    @OptIn(FlowPreview::class)
    suspend fun init(): Flow<List<Message>> {
        websocketChatManager.sendCommand(command = "subscribe", id = roomId)
        roomInfo = websocketChatManager.roomInfoFlow.filter { it.room?.id == roomId }.timeout(30.seconds).firstOrNull()
        val lastMessageId = roomInfo?.room?.lastReadMessageId ?: -1L
        // A room with no last-read id asks around -1.
        val result = chatRepository.fetchRoomsPage(roomId = roomId, messageId = lastMessageId, before = 50, after = 50, beforeFirst = true)
        if (result is NetworkResult.Success) {
            val messages = result.data.toMessages()
            hasInitialMessages = messages.isNotEmpty()
            // If the last-read id is not in the window, both split lists below take the whole
            // window.
            lastReadMessageId = messages.firstOrNull { it.id == lastMessageId }?.createdAt ?: -1
            // Messages before the last read one form the previous page, those after it the next page
            updatePreviousPageState(messages.takeWhile { it.id != lastMessageId })
            updateNextPageState(messages.takeLastWhile { it.id != lastMessageId })
            return flowOf(messages)
        }
        hasInitialMessages = false
        lastReadMessageId = -1
        previousCursor = -1
        hasPreviousPage = false
        nextCursor = -1
        hasNextPage = false
        return emptyFlow()
    }

    @OptIn(FlowPreview::class)
    suspend fun sendAudioMessage(roomId: Int, fileName: String, uri: Uri, duration: Float): NetworkResult<Message> {
        // The async runs inside coroutineScope, which returns only after it finishes, so await
        // gets a value that is already done. Only the first prepared file is used; if there is
        // none, the call fails.
        val uploadedFile = coroutineScope {
            async { messageFilesHelper.prepareFilesToSend(fileName, arrayListOf(uri)).firstOrNull() }
        }.await() ?: return NetworkErrors.createFailure()
        // The duration given by the caller replaces whatever the prepared file had.
        val file = uploadedFile.toCreateMessageFile().copy(duration = duration)
        val requestId = UUID.randomUUID().toString()
        val data = CreateMessageData(
            actionId = requestId,
            message = CreateMessageData.Message(
                kind = CreateMessageData.CreateMessageKind.AUDIO,
                data = CreateMessageData.Data(files = listOf(file), ogMetadata = null),
                body = "",
                mentionedUserIds = emptyList()
            )
        ).toJson()
        // If the data cannot be turned into JSON, no command is sent, but the call still waits for
        // a matching message.
        data?.let {
            websocketChatManager.sendCommand(id = roomId, data = it)
        }
        // Takes the first new message with this request id that arrives within 30 seconds, or fails if none does.
        val message = websocketChatManager.newMessageFlow.filter { it.actionId == requestId }.timeout(30.seconds).firstOrNull()?.message?.toMessage()
        return message?.let { NetworkResult.Success(it) } ?: NetworkErrors.createFailure()
    }

    /**
     * Any number of uris may be passed, including none; the message's kind depends on whether any
     * files were prepared.
     */
    @OptIn(FlowPreview::class)
    suspend fun sendTextMessage(
        roomId: Int,
        fileName: String,
        text: String,
        uris: ArrayList<Uri>,
        ogMetadata: Message.Data.OgMetadata?,
        mentionedUserIds: ArrayList<Long>
    ): NetworkResult<Message> {

        val requestId = UUID.randomUUID().toString()
        // fileName is passed to prepareFilesToSend together with all the uris.
        val createMessageFiles = messageFilesHelper.prepareFilesToSend(fileName, uris).map { it.toCreateMessageFile() }

        val data = CreateMessageData(
            actionId = requestId,
            message =
                CreateMessageData.Message(
                    kind = when {
                        // No prepared files gives a TEXT message; one or more gives FILE.
                        createMessageFiles.isEmpty() -> CreateMessageData.CreateMessageKind.TEXT
                        else -> CreateMessageData.CreateMessageKind.FILE
                    },
                    data = CreateMessageData.Data(
                        files = createMessageFiles,
                        ogMetadata = ogMetadata?.let { OgMetadata(url = ogMetadata.url, title = ogMetadata.title, description = ogMetadata.description, image = ogMetadata.image, favicon = ogMetadata.favicon) }
                    ),
                    body = text,
                    mentionedUserIds = mentionedUserIds.map { it.toInt() }
                )
        ).toJson()
        data?.let {
            websocketChatManager.sendCommand(id = roomId, data = it)
        }
        // roomId here is the parameter, which can differ from the helper's own room.
        return coroutineScope {
            // Waits for the echo of the message sent with this request id
            val message = websocketChatManager.newMessageFlow
                .filter { it.actionId == requestId }
                .timeout(30.seconds)
                .firstOrNull()
                ?.message
                ?.toMessage()
            message?.let { NetworkResult.Success(it) } ?: NetworkErrors.createFailure()
        }
    }

    /**
     * A null items list gives an empty list, and null entries are dropped before mapping.
     */
    fun GetMessagesResponse.toMessages(): List<Message> = items?.filterNotNull()?.map { it.toMessage() } ?: emptyList()

    /**
     * Copies the five fields one to one into the request shape used when sending.
     */
    fun Message.Data.File.toCreateMessageFile(): CreateMessageData.Data.File =
        CreateMessageData.Data.File(size = size, duration = duration, url = url, name = name, type = type)

    suspend fun loadNextPage(): NetworkResult<List<Message>> {
        // A cursor can be null when the last next page came back empty.
        val cursor = nextCursor ?: return NetworkErrors.createFailure()
        return loadMessagesFrom(cursor)
    }

    /**
     * Asks for up to 50 messages after the cursor and none before it. On success the cursor moves
     * to the last returned id. On failure the next cursor is set to -1.
     */
    suspend fun loadMessagesFrom(cursor: Long): NetworkResult<List<Message>> {
        val result = chatRepository.fetchRoomsPage(roomId = roomId, messageId = cursor, before = 0, after = 50, beforeFirst = false)
            .transformData { it.toMessages() }
        if (result is NetworkResult.Success) {
            updateNextPageState(result.data)
        } else {
            nextCursor = -1
            hasNextPage = false
        }
        return result
    }

    suspend fun loadPreviousPage(): NetworkResult<List<Message>> {
        // Same as loadMessagesFrom but backwards: 50 before, 0 after, and the cursor moves to the
        // first returned id.
        val cursor = previousCursor ?: return NetworkErrors.createFailure()
        val result = chatRepository.fetchRoomsPage(roomId = roomId, messageId = cursor, before = 50, after = 0, beforeFirst = false)
            .transformData { it.toMessages() }
        if (result is NetworkResult.Success) {
            updatePreviousPageState(result.data)
        } else {
            previousCursor = -1
            hasPreviousPage = false
        }
        return result
    }

    /**
     * An empty list sets the cursor to null and the flag to false, so paging in that direction
     * stops.
     */
    fun updatePreviousPageState(messages: List<Message>) {
        previousCursor = messages.firstOrNull()?.id
        hasPreviousPage = messages.size == 50
    }

    /**
     * A full page of 50 keeps hasNextPage true even if no more messages exist; the next empty
     * reply then clears the cursor.
     */
    fun updateNextPageState(messages: List<Message>) {
        nextCursor = messages.lastOrNull()?.id
        hasNextPage = messages.size == 50
    }

    /**
     * Null ids become -1. A message counts as audio only when its kind is AUDIO. Missing sender
     * and file text fields become empty strings, a missing file size becomes 0, and createdAt is
     * parsed with the server formatter into epoch milliseconds. Each reactionsCache entry becomes
     * a Reaction built from its key and value.
     */
    fun FariaMessage.toMessage(): Message {
        return Message(
            id?.toLong() ?: -1L,
            kind == CreateMessageData.CreateMessageKind.AUDIO,
            Message.Sender(
                author?.id?.toString() ?: "",
                author?.fullName ?: "",
                author?.initials ?: "",
                author?.photoUrl
            ),
            body ?: "",
            serverDateTimeFormatter.parse(createdAt, ZonedDateTime.FROM).toInstant().toEpochMilli(),
            data?.let {
                // Data is built only when the server message has data; isPinned defaults to false.
                Message.Data(
                    files = it.files?.map { Message.Data.File(size = it.size ?: 0L, duration = it.duration, name = it.name ?: "", url = it.url ?: "", type = it.type ?: "") } ?: emptyList(),
                    ogMetadata = it.ogMetadata?.let { og ->
                        Message.Data.OgMetadata(url = og.url ?: "", title = og.title ?:"", description = og.description ?: "", image = og.image ?: "", favicon = og.favicon ?: "")
                    },
                    isPinned = pinned ?: false
                )
            },
            reactionsCache?.map { Message.Reaction(it.key, it.value) } ?: emptyList()
        )
    }
}
