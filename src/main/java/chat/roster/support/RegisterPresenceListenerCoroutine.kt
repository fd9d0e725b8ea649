/*
 * Applies a presence update to the roster. It finds the first one-to-one room whose first member's
 * id, as a string, equals the user id. It then has the view model rewrite that room with that
 * member's online flag changed. If no room matches, nothing changes.
 */
package chat.roster.support

import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.data.entity.UserPresence
import utils.replaceItem

class RegisterPresenceListenerCoroutine(private val viewModel: ChatRosterViewModel) {

	public suspend fun run(presence: UserPresence) {
		val userId: String = presence.userId
		val isOnline: Boolean = presence.isOnline
		val chatRooms = viewModel.chatRooms
		// Find the one-to-one room whose first member is the user from the presence update.
		var room: ChatRoom? = null
		for (chatRoom in chatRooms) {
			if (chatRoom.roomType == ChatRoom.RoomType.ONE_TO_ONE && chatRoom.members.firstOrNull()?.id?.toString() == userId) {
				room = chatRoom
				break
			}
		}
		if (room != null) {
			viewModel.updateChatItem(room.roomId, {
				val room2: ChatRoom = it
				val members: List<ChatMember> = room2.members
				val member: ChatMember? = members.firstOrNull()
				val roomMemberCopy: ChatMember?
				if (member != null) {
					roomMemberCopy = member.copy(isOnline = isOnline)
				} else {
					roomMemberCopy = null
				}
				// filterNotNull drops any null from replaceItem, keeping the member list non-null.
				var updatedMembers: List<ChatMember> = replaceItem(member, roomMemberCopy, members).filterNotNull()
				// memberToDisplay gets the same updated member as the list.
				room2.copy(members = updatedMembers, memberToDisplay = roomMemberCopy)
			}, false)
		}
	}
}
