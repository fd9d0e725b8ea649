/*
 * Predicate matching rooms whose ownerType equals 2, whether pinned or not.
 */
package chat.roster.support

import chat2.ChatRoom

object TypeTwoRoomFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		return room.ownerType == 2
	}
}
