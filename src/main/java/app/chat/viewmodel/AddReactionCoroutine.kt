/*
 * Adds the current user's reaction to a chat message. It finds the message, sets a non-blocking
 * load state and sends the reaction through the room's websocket manager. It then rebuilds the
 * message's reactions locally, swaps the changed copy into the view model's message list, and sets
 * the load state back to NONE.
 */
package app.chat.viewmodel

import popup.PaginationState
import utils.replaceItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.flow.update

class AddReactionCoroutine(
    private val message: Message?,
    private val viewModel: ChatViewModel,
    private val messageId: Long,
    private val reactionCode: String,
) {
    /**
     * Returns early, with no loading state set, when no message was passed and the current list
     * has none with messageId.
     */
    suspend operator fun invoke() {
        val msg = message ?: viewModel.messagesState.value.orEmpty()
            .find { it.id == messageId } ?: return

        viewModel.setState(viewModel.getState().copy(loadingType = PaginationState.NON_BLOCKING))

        // Without room info nothing is sent or changed, though the load state is still reset
        // below.
        viewModel.chatRoomInfo?.let { roomInfo ->
            val me = viewModel.getUserId().toString()
            roomInfo.websocketChatManager.sendReaction(viewModel.roomId, reactionCode, msg.id)

            // The reaction is sent over the socket and applied to the local message right away
            val newReactions = msg.reactions.let { reactions ->
                val old = reactions.find { reaction -> reaction.key == reactionCode }

                // A reaction with this key gets the user's id appended, so ids ["5"] and user 7
                // give ["5", "7"]; with no such reaction, a new one holding only this user is
                // added at the end of the list.
                old?.let {
                    it.userIds
                        .plus(me)
                        .filterNotNull()
                        .let { users ->
                            replaceItem(
                                it,
                                Message.Reaction(
                                    key = reactionCode,
                                    userIds = users,
                                ),
                                reactions,
                            )
                        }
                } ?: listOfNotNull(me)
                    .let {
                        reactions.plus(Message.Reaction(key = reactionCode, userIds = it))
                    }
            }

            val updatedMessage = msg.copy(reactions = newReactions)

            NetworkResult.Success(updatedMessage).doOnSuccess { latestMessage ->
                val newList = viewModel.messagesState.value?.toMutableList()
                    ?.let { messages -> replaceItem(msg, latestMessage, messages) }

                viewModel.messagesState.update { newList }
            }
        }

        viewModel.setState(
            viewModel.getState().copy(loadingType = PaginationState.NONE),
        )
    }
}
