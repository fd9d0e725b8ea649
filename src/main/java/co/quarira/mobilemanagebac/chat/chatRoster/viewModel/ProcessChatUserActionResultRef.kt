package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import chat.roster.support.ChatRosterFailureHandler
import chat.roster.support.RefreshRosterCoroutine
import chat.room.model.ChatRoomAction
import co.quarira.mobilemanagebac.login.data.NetworkResult

internal class ProcessChatUserActionResultRef(private val viewModel: ChatRosterViewModel) : suspend (NetworkResult<Unit>, ChatRoomAction) -> Unit {
    // The chat action itself is not needed; only the request outcome is handled.
    override suspend fun invoke(result: NetworkResult<Unit>, chatAction: ChatRoomAction) {
        // Failures go to ChatRosterFailureHandler and success triggers a roster refresh, so every
        // completed chat action reloads the list rather than patching it locally.
        viewModel.handleNetworkResult(
            networkResult = result,
            durationFailureHandler = ChatRosterFailureHandler(viewModel),
            onSuccess = RefreshRosterCoroutine(viewModel)
        )
    }
}
