/*
 * Matches rooms that have no pinnedAt value and whose ownerType equals 3.
 */
package chat.roster.support

import chat2.ChatRoom

object UnlinkedTypeThreeFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		if (room.pinnedAt == null && room.ownerType == 3) {
			return true
		} else {
			return false
		}
	}
}
