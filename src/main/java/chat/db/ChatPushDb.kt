/*
 * Flat record of one chat push, with its sender and room details; only customType can be
 * reassigned.
 */
package chat.db

data class ChatPushDb(
    val pushId: Long,
    val message: String,
    var customType: String,
    val createdAt: Long,
    val senderInitials: String,
    val chatRoomName: String,
    val chatRoomId: Int,
    val senderId: String,
    val senderName: String,
    val senderProfileUrl: String
)
