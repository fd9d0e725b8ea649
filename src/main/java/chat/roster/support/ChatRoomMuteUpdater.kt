/*
 * Maps a chat room to a copy whose push preference is the mode given at construction.
 */
package chat.roster.support

import chat2.ChatRoom
import chat2.PushPreference

class ChatRoomMuteUpdater(private val notificationMode: PushPreference) : (ChatRoom) -> ChatRoom {

	override fun invoke(room: ChatRoom): ChatRoom {
		val notificationMode2 = notificationMode
		return room.copy(pushPreference = notificationMode2)
	}
}
