/*
 * Predicate matching rooms whose ownerType equals 1, whether pinned or not.
 */
package chat.roster.support

import chat2.ChatRoom

object TypeOneRoomFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		return room.ownerType == 1
	}
}
