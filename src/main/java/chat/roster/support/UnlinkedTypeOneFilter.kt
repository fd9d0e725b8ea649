/*
 * Matches rooms that have no pinnedAt value and whose ownerType equals 1.
 */
package chat.roster.support

import chat2.ChatRoom

object UnlinkedTypeOneFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		if (room.pinnedAt == null && room.ownerType == 1) {
			return true
		} else {
			return false
		}
	}
}
