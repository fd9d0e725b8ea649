/*
 * Chooses the placeholder button's effect: EmptyRosterEvent when chats may be started and the user
 * is a teacher or has the special role, otherwise DismissPlaceholderEvent.
 */
package chat.roster.support

import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class OnPlaceholderButtonClickCoroutine(private val viewModel: ChatRosterViewModel) {

	public suspend fun run() {
		val viewModel = viewModel
		val settingsManager = viewModel.settingsManager
		if (settingsManager.canStartChat() && (viewModel.rolesManager.isTeacher() || viewModel.rolesManager.isSpecialRoleId())) {
			viewModel.sendEvent(EmptyRosterEvent)
		} else {
			viewModel.sendEvent(DismissPlaceholderEvent)
		}
	}
}
