/*
 * Handles a tap that enables chat for the current union. It asks the overview repository to create
 * the union chat, then either emits navigation to the new room or shows a generic message. The
 * loading flag is raised before the request and cleared once it returns, whatever the outcome.
 */
package overview.continuations

import androidx.core.os.bundleOf
import app.basevm.showMsg
import app.overview.data.CreateUnionChatCoroutine
import app.ui2.ArgumentsParcelable
import chat2.ChatRoom
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

class EnableChatClickAction(
    private val viewModel: OverviewViewModel
): suspend ()->Unit {
    override suspend operator fun invoke(){
        // Get the required parameters from the viewModel
        val unionId = viewModel.unionId ?: return
        viewModel.setLoading(true)
        val unionType = viewModel.union
        val role = viewModel.role
        val repo = viewModel.overviewRepository

        // Create a CreateUnionChatCoroutine request
        val request = CreateUnionChatCoroutine(
            repository = repo,
            role = role,
            union = unionType,
            unionId = unionId
        )

        // Execute the request
        val ret = executeRequest(request::invoke).also{
            // Loading is cleared before either result handler below runs.
            viewModel.setLoading(false)
        }

        // Handle success and error cases
        ret.doOnSuccess(NavigateToChatRoom(viewModel))
        ret.doOnError(ShowErrorMessage(viewModel))


    }

    class NavigateToChatRoom(
        private val viewModel: OverviewViewModel
    ): suspend (ChatRoom)->Unit {
        override suspend operator fun invoke(it: ChatRoom) {
            // Navigation to the direct chat screen is sent through errorFlow, with the room id
            // passed as a string argument.
            viewModel.errorFlow.emit(
                ArgumentsParcelable(
                    R.id.action_global_DirectChatFragment,
                    bundleOf("KEY_CHAT_ROOM_ID" to it.roomId.toString())
                )
            )
        }
    }

    class ShowErrorMessage(
        private val viewModel: OverviewViewModel
    ): suspend (Throwable)->Unit {
        override suspend operator fun invoke(it: Throwable) {
            viewModel.showMsg(R.string.something_went_wrong)
        }
    }
}
