/*
 * Fetches the actions for one chat room. On success it marks that room as active and sends
 * ActionItemsLoaded if there are any actions. On failure it calls loadSettings instead.
 */
package chat.roster.support

import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class OnChatMoreClickCoroutine(private val viewModel: ChatRosterViewModel, private val chatRoom: ChatRoom) {

	public suspend fun run() {
		val repository = viewModel.getActionsForChatRoomUseCase
		val roomId = chatRoom.roomId
		repository.fetchActions(roomId).doOnSuccess {
			val actions = it
			val viewModel = viewModel
			viewModel.activeRoom = chatRoom
			if (actions.isNotEmpty()) {
				viewModel.sendEvent(ActionItemsLoaded(actions))
			}
		}.doOnFailure { _, _ ->
			viewModel.loadSettings()
		}
		// Reached once the fetch result has been handled, on either success or failure.
		viewModel.pendingJob = null
	}
}
