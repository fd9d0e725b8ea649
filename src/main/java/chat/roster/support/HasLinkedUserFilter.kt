/*
 * Predicate that keeps rooms whose pinnedAt value is set, whatever their owner type.
 */
package chat.roster.support

import chat2.ChatRoom

object HasLinkedUserFilter : (ChatRoom) -> Boolean {

	override fun invoke(room: ChatRoom): Boolean {
		return room.pinnedAt != null
	}
}
