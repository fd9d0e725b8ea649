/*
 * Yields the new message's createdAt as sort key, or null without one.
 */
package chat.roster.support

import chat2.ChatRoom

object ChatRoomPreviewSelector : (ChatRoom) -> Comparable<*>? {

	override fun invoke(room: ChatRoom): Comparable<*>? {
		return room.newMessage?.createdAt
	}
}
