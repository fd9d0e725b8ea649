/*
 * Routes a chosen action from a chat room's menu. Nothing happens while no room is active, the
 * push-preferences action is handled here, and any other id goes to the shared dialog actions
 * manager with a target built from the active room.
 */
package chat.roster.compose

import app.chatactions.ChatDialogActionsManager.ChatRoomTarget
import app.chatactions.ChatDialogActionsManager.TrackingAction
import chat.roster.support.UnreadCountChanged
import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

/** Handler for menu actions of [ChatRoom]  */
internal class ChatRosterActionHandler(
    private val fragment: ChatRosterFragment
) : (ActionItemResponse) -> Unit {

    override fun invoke(menuItem: ActionItemResponse) {
        val viewModel = fragment.viewModel

        // Inside run the room is the receiver, so roomId, title and this below all refer to the
        // active room.
        viewModel.activeRoom?.run {
            val chatRoomTarget = ChatRoomTarget(
                roomId,
                dmPartnerMember?.id,
                title,
            )

            when (menuItem.id) {
                "push_preferences" -> {
                    viewModel.logScreenEvent(TrackingAction.PREFERENCES_PUSH)
                    viewModel.lastRoom = this
                    viewModel.sendEvent(UnreadCountChanged(roomId))
                }
                else -> viewModel.chatDialogActionsManager.handleActionItem(
                    item = menuItem,
                    room = chatRoomTarget,
                    viewModel = viewModel,
                )
            }
        }
    }
}
