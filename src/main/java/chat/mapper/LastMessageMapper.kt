package chat.mapper

import chat2.ChatMessage
import co.quarira.mobilemanagebac.chat.data.entity.faria.LastMessage
import io.noties.markwon.Markwon

/**
 * Turns a room's last message into the roster's ChatMessage, rendering its markdown text; a
 * missing text stays null.
 */
fun LastMessage.toChatMessage(markdown: Markwon): ChatMessage = ChatMessage(
    roomId = roomId,
    text = message?.let { markdown.toMarkdown(it) },
    timeAgo = timeAgo,
    createdAt = createdAt
)
