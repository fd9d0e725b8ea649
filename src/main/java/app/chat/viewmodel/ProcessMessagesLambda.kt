/*
 * Turns a batch of chat messages into the chat screen's list of items and writes it into the view
 * model's state once. Messages are walked in order, with a date header added whenever the
 * formatted day changes and one message row built per message. Each row carries grouping, labels,
 * attachments, reactions and the popup actions the current user may take. After the loop, a
 * placeholder is inserted before the first qualifying message from someone else. The list is then
 * reversed and stored with a scroll target and updated loading and empty-block flags.
 */
package app.chat.viewmodel

import android.text.format.DateUtils
import app.chat.ui.ChatMessageAction
import app.chat.ui.EmptyBlockData
import app.ui2.DateFormats
import app.util.extension.substringAfterDot
import chat2.ChatRoom
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import com.google.gson.internal.ByteCountFormatter
import files.FileTypeManager
import org.threeten.bp.Instant
import kotlinx.coroutines.CoroutineScope
import popup.PaginationState
import popup.PopupData

/**
 * A suspend function object, so a caller can run it in a coroutine scope; everything it needs
 * comes from the model and the given messages.
 */
internal class ProcessMessagesLambda(
    private val model: ChatViewModel,
    private val messages: List<Message>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val zoneId = model.timeZoneConfigurationManager.getTimeZone()
        val initialLastReadMessageId : Long = model.chatRoomInfo?.lastReadMessageId ?: -1
        val chatRoom = model.chatRoomState
        // Suspends until the emoji data is ready; the result is still read null-safely when
        // reactions are mapped.
        val emojis = model.emojisRepository.emojisData.await()
        // Read before setState at the end, so it reflects whether the screen had items before this
        // batch.
        val isExistingChat = model.getState().items.isEmpty().not()
        var lastDay: String? = null
        val items = mutableListOf<ChatItem>()
        // Stays -1 unless some message qualifies for the placeholder, and both later checks test
        // for that sentinel.
        var newChatPlacePosition = -1
        var lastParsedMessage: Message? = null
        val emptyLabelList = emptyList<LabelItemEntity>()
        // Headers depend on order: a day that reappears after another day gets a second header, so
        // messages are expected grouped by day, oldest first.
        messages.forEach { message ->
            val messageInstant = Instant.ofEpochSecond(
                message.createdAt / 1000,
                (message.createdAt % 1000) * 1000000
            )
            val zonedDateTime = messageInstant.atZone(zoneId)

            val currentDay = DateFormats.weekdayDateFormatter.format(zonedDateTime)
            if (lastDay != currentDay) {
                lastDay = currentDay
                val res = when {
                    DateUtils.isToday(message.createdAt) -> ChatItem.DateAsRes(R.string.today)
                    // Adding one day (86400000 ms) landing on today means the message was sent
                    // yesterday; today is tested first so it wins.
                    DateUtils.isToday(message.createdAt + 86400000) -> ChatItem.DateAsRes(R.string.yesterday)
                    else -> ChatItem.DateAsText(currentDay)
                }
                items.add(res)
            }
            val sender = message.sender
            val senderId = sender.userId
            val senderData = chatRoom?.members?.find { it.id == senderId.toIntOrNull() }
            // False when the room state is null, which hides reaction clicks and most actions
            // below.
            val isWritable = chatRoom?.run { status != ChatRoom.RoomStatus.ARCHIVED && status != ChatRoom.RoomStatus.READ_ONLY } == true
            val labels = (senderData?.accessLabelList ?: emptyLabelList).toMutableList()
            // A message with an incident report gets an extra label; since labels is then
            // non-empty, it also can never be grouped.
            if (chatRoom?.hasIncidentReport?.find { it.messageId == message.id } != null) {
                labels.add(
                    LabelItemEntity(
                        icon = "vector_alarm",
                        titleUiData = StringUiData.Resource(R.string.reported),
                        color = "#FEF3F2",
                        textColor = "#F04438",
                        borderColor = "#F04438"
                    )
                )
            }

            // Grouped only when the previous message has the same sender, is at most 300000 ms (5
            // minutes) older, and this message has no labels; the first message is never grouped.
            val isGrouped = lastParsedMessage?.let { lastMsg ->
                lastMsg.sender.userId == senderId &&
                lastMsg.createdAt >= message.createdAt - 5 * 60 * 1000 &&
                labels.isEmpty()
            } ?: false

            val audioFile = message.data?.files?.firstOrNull()
            // Only the first attached file is used as the audio source.
            val audioData = if (message.isAudio && audioFile != null) {
                model.audioPlayingHelper.createData(audioFile.url, audioFile.duration)
            }
            else {
                null
            }

            val shareToken = model.mbSharedPreferences.getString("shareToken").orEmpty()
            val isPinned = message.data?.isPinned ?: false
            val isOwnMessage = senderId == model.getUserId().toString()
            val isCurrentUserMuted = model.isUserOnline(model.getUserId().toString())
            val canManageRoom = model.rolesManager.isStaff()
            val isRestricted = model.rolesManager.isRestricted()
            // Restricted members may only act on messages in group rooms
            val canAct = if (isRestricted) {
                chatRoom?.roomType == ChatRoom.RoomType.FOR_GROUP
            }
            else {
                true
            }

            items.add(
                ChatItem.Message(
                    isGrouped = isGrouped,
                    id = message.id,
                    audioPlayingData = audioData,
                    pinned = isPinned,
                    text = message.text,
                    accessLabelList = labels,
                    sender = ChatItem.Message.Sender(
                        isOnline = (chatRoom?.members?.find { it.id.toString() == sender.userId }?.isOnline == true),
                        id = sender.userId,
                        name = sender.name,
                        initials = sender.initials,
                        imageUrl = sender.imageUrl,
                        token = shareToken
                    ),
                    time = DateFormats.uiTimeAmPmFormatter
                        .format(zonedDateTime),
                    linkPreview = message.data?.ogMetadata?.let { og ->
                         ChatItem.Message.LinkPreview(
                            url = og.url,
                            favicon = og.favicon,
                            title = og.title,
                            description = og.description,
                            image = og.image
                        )
                    },
                    images = message.data?.files?.filter {
                        // Files are split by extension, so each file appears in exactly one of
                        // images or files.
                        it.name.substringAfterDot() in ChatViewModel.IMAGE_EXTENSIONS
                    }?.map { file ->
                        ChatItem.Message.Attachment.Image(
                            name = file.name,
                            url = file.url,
                            token = shareToken
                        )
                    } ?: emptyList(),
                    files = message.data?.files?.filter {
                        it.name.substringAfterDot() !in ChatViewModel.IMAGE_EXTENSIONS
                    }?.map { file ->
                        ChatItem.Message.Attachment.File(
                            fileType = FileTypeManager.fromFilename(file.name),
                            name = file.name,
                            size = ByteCountFormatter.formatByteCount(file.size),
                            url = file.url
                        )
                    } ?: emptyList(),
                    reactions = message.reactions.mapNotNull { reaction ->
                        val key = reaction.key.trim(':')
                        emojis?.emojis?.get(key)?.skins?.firstOrNull()?.native?.let { emoji ->
                            ChatItem.Message.Reaction(
                                count = reaction.userIds.size,
                                id = key,
                                emoji = emoji,
                                isUserReacted = reaction.userIds.contains(model.getUserId().toString()),
                                clickable = isWritable
                            )
                        }
                    },
                    popupData = PopupData(
                        canReact = isWritable && !isCurrentUserMuted,
                        actions = mutableListOf<ChatMessageAction>().apply {
                            // PIN or UNPIN is chosen by the message's current pinned flag, and
                            // only for staff or the message's sender.
                            if (isWritable && !isCurrentUserMuted && (canManageRoom || isOwnMessage) && canAct) {
                                if (isPinned) {
                                    add(ChatMessageAction.UNPIN)
                                }
                                else {
                                    add(ChatMessageAction.PIN)
                                }
                            }
                            // Same gate as pinning, plus audio messages can never be edited.
                            if (isWritable && canAct && !isCurrentUserMuted && (canManageRoom || isOwnMessage) && audioData == null) {
                                add(ChatMessageAction.EDIT)
                            }
                            // Reporting skips the writable and mute checks and only needs canAct
                            // and someone else's message.
                            if (canAct && !isOwnMessage) {
                                add(ChatMessageAction.REPORT)
                            }
                            // Delete ignores canAct and the mute check, so restricted users can
                            // still delete their own messages in writable rooms.
                            if (isWritable && (canManageRoom || isOwnMessage)) {
                                add(ChatMessageAction.DELETE)
                            }
                            if (isWritable && canAct && canManageRoom && !isOwnMessage) {
                                // Which of the two actions appears depends only on
                                // model.isUserOnline for the sender.
                                if (model.isUserOnline(senderId)) {
                                    add(ChatMessageAction.UNMUTE)
                                }
                                else {
                                    add(ChatMessageAction.MUTE)
                                }
                            }
                        }
                    )
                )
            )

            // Only the first message from another user that passes the comparison sets the
            // position, so the placeholder marks one boundary.
            if (
                newChatPlacePosition == -1 &&
                !isOwnMessage &&
                initialLastReadMessageId != -1L &&
                message.createdAt > initialLastReadMessageId
            ) {
                // The message was just added, so lastIndex is its own index.
                newChatPlacePosition = items.lastIndex
            }
            lastParsedMessage = message
        }
        if (newChatPlacePosition != -1) {
            // Inserting at the message's index puts the placeholder just before it, on the older
            // side, and shifts that message up by one.
            items.add(index = newChatPlacePosition, element = ChatItem.Placeholder)
        }
        // Example: 10 items with position 6 become 11 after the insert, so 10 - 6 = 4, which is
        // the placeholder's index once the list is reversed.
        val scrollToIndex = if (isExistingChat.not() && newChatPlacePosition != -1) {
            items.lastIndex - newChatPlacePosition
        }
        else if (model.isSending) {
            // While sending, index 0 of the reversed list is the newest item.
            0
        }
        else {
            -1
        }
        // All changes go in one state copy so the screen sees the new items, scroll target and
        // flags together.
        model.setState(
            model.getState().copy(
                loadingType = if (messages.isEmpty() && model.chatRoomInfo?.let { !it.hasInitialMessages } != true) {
                    model.getState().loadingType
                }
                else {
                    PaginationState.NONE
                },
                emptyBlockData = if (items.isEmpty() && model.chatRoomInfo?.let { !it.hasInitialMessages } == true) {
                    EmptyBlockData(
                        titleRes = R.string.no_messages,
                        messageRes = R.string.no_messages_sent
                    )
                }
                else {
                    null
                },
                // Built oldest first; the screen's reversed list shows index 0, the newest, at the bottom.
                items = items.reversed(),
                scrollToIndex = scrollToIndex
            )
        )
    }
}
