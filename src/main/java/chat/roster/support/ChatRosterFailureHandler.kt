/*
 * Failure callback for the roster view model that clears full-screen loading, then sends a generic
 * error event.
 */
package chat.roster.support

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatRosterFailureHandler(private val viewModel: ChatRosterViewModel) : (Throwable, String) -> Unit {

	override fun invoke(error: Throwable, errorMessage: String) {
		val state = viewModel.state
		viewModel.setState(
			state.copy(
				loadingFullScreen = false,
			),
		)
		// The message text comes from a fixed string resource, not from the passed arguments.
		viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
	}
}
