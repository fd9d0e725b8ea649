/*
 * Predicate matching rooms whose ownerType equals 3, whether pinned or not.
 */
package chat.roster.support

import chat2.ChatRoom

object TypeThreeRoomFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		return room.ownerType == 3
	}
}
