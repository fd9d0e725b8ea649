/*
 * Pairs a title resource id with a predicate that decides which chat rooms match.
 */
package chat.room.model

import chat2.ChatRoom

class ChatRoomFilter(
    val titleRes: Int,
    val filterPredicate: (ChatRoom) -> Boolean,
)
