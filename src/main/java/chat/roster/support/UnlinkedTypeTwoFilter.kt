/*
 * Matches rooms that have no pinnedAt value and whose ownerType equals 2.
 */
package chat.roster.support

import chat2.ChatRoom

object UnlinkedTypeTwoFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		if (room.pinnedAt == null && room.ownerType == 2) {
			return true
		} else {
			return false
		}
	}
}
