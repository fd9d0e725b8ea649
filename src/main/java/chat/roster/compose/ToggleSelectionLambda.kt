/*
 * One-argument callable bound to a chat room block that forwards each collapsed flag it receives
 * to the roster's collapse callback.
 */
package chat.roster.compose

import chat.room.model.ChatRoomListBlock
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

class ToggleSelectionLambda(
    private val callbacks: ChatRosterCallbacks,
    private val item: ChatRoomListBlock
) : Function1<Boolean, Unit> {
    override fun invoke(collapsed: Boolean) {
        callbacks.onCollapseChatRoomBlock(item, collapsed)
    }
}
