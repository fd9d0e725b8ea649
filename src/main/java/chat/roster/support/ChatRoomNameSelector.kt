/*
 * Yields a room's updatedAt value as its comparable sort key.
 */
package chat.roster.support

import chat2.ChatRoom

object ChatRoomNameSelector : (ChatRoom) -> Comparable<*>? {

	override fun invoke(room: ChatRoom): Comparable<*>? {
		return room.updatedAt
	}
}
