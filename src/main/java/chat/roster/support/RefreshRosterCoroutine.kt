/*
 * Suspending wrapper that reloads the roster by calling the view model's loadChats.
 */
package chat.roster.support

import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class RefreshRosterCoroutine(private val viewModel: ChatRosterViewModel) {

	public suspend fun run() {
		viewModel.loadChats()
	}
}
