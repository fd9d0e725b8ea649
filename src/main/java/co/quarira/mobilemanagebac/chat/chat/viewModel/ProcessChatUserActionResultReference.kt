/*
 * Suspending function object that passes a network result and its chat room action to the view
 * model, so it must be called from a coroutine.
 */
package co.quarira.mobilemanagebac.chat.chat.viewModel

import chat.room.model.ChatRoomAction
import co.quarira.mobilemanagebac.login.data.NetworkResult

class ProcessChatUserActionResultReference(private val viewModel: ChatViewModel) : suspend (NetworkResult<Unit>, ChatRoomAction) -> Unit {

    override suspend fun invoke(
        result: NetworkResult<Unit>,
        userAction: ChatRoomAction
    ) = viewModel.processChatUserActionResult(result, userAction)
}
