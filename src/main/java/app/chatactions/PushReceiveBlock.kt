/*
 * Turns one chat push and its raw message into a ChatPushDb record and hands it to the
 * notification manager. invoke does all the work in a coroutine on the manager's application
 * scope. It renders the message through the pusher's markdown, parses the sender JSON with Gson
 * and replaces every missing or unparsable field with a default.
 */
package app.chatactions

import app.util.extension.getInitials
import chat.db.ChatPushDb
import co.quarira.mobilemanagebac.chat.data.entity.ChatPush
import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber

class PushReceiveBlock(
    private val manager: ChatNotificationsManager,
    private val push: ChatPush,
    private val message: String,
) {

    operator fun invoke() {
        manager.applicationScope.launch {
            Timber.d("Chat Push Body: $push")
            val markdown = manager.channelPusher.markdown
            val messageText = markdown.toMarkdown(message).toString()
            // The sender may come back null, so each value read from it below falls back to an
            // empty string or derived initials.
            val sender = Gson().fromJson(push.sender, ChatPush.Sender::class.java)
            val senderName = sender?.name ?: ""
            val senderInitials = sender?.initials ?: getInitials(senderName).orEmpty()
            // A createdAt that is missing or not numeric becomes the current time, and pushId then
            // falls back to createdAt; for example, pushId "x" with createdAt "1234" gives pushId
            // 1234.
            val createdAt = push.createdAt?.toLongOrNull() ?: System.currentTimeMillis()
            val pushId = push.pushId?.toLongOrNull() ?: createdAt
            val option = push.chatRoomType.orEmpty()
            val senderId = sender?.id.orEmpty()
            val senderPhotoUrl = sender?.photoUrl.orEmpty()
            // A room id that is absent or not an integer is stored as 0.
            val chatRoomId = push.chatRoomId?.toIntOrNull() ?: 0
            val chatRoomName = push.chatRoomName.orEmpty()
            val dbItem = ChatPushDb(
                pushId = pushId,
                message = messageText,
                customType = option,
                createdAt = createdAt,
                senderInitials = senderInitials,
                chatRoomName = chatRoomName,
                chatRoomId = chatRoomId,
                senderId = senderId,
                senderName = senderName,
                senderProfileUrl = senderPhotoUrl
            )
            manager.pushMessageNotification(dbItem)
        }
    }
}
