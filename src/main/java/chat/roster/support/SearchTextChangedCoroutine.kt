/*
 * Signals a refresh by emitting Unit on the view model's refreshChannel.
 */
package chat.roster.support

import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class SearchTextChangedCoroutine(private val viewModel: ChatRosterViewModel) {

	public suspend fun run() {
		viewModel.refreshChannel.emit(Unit)
	}
}
