/*
 * Names a deleted chat message by its room id and message id.
 */
package chat.model

data class MessageDeleted(
    val roomId: Int,
    val messageId: Long
)
