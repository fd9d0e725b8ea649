package chat2

/**
 * The last message of a chat room as shown in the roster, with its markdown already rendered.
 */
data class ChatMessage(
    val roomId: Int,
    val text: CharSequence?,
    val timeAgo: String?,
    val createdAt: Long?
)
