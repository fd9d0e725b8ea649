/*
 * Removes the current user's reaction from a chat message in the same steps as adding one, with
 * the same sendReaction socket call. It then rebuilds the reactions locally and replaces the
 * message in the view model's list, between setting and clearing the non-blocking load state.
 */
package app.chat.viewmodel

import popup.PaginationState
import utils.replaceItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.flow.update

class DeleteReactionCoroutine(
    private val message: Message?,
    private val viewModel: ChatViewModel,
    private val messageId: Long,
    private val reactionCode: String,
) {
    suspend operator fun invoke() {
        val msg = message ?: viewModel.messagesState.value.orEmpty()
            .find { it.id == messageId } ?: return

        viewModel.setState(viewModel.getState().copy(loadingType = PaginationState.NON_BLOCKING))

        viewModel.chatRoomInfo?.let { roomInfo ->
            val me = viewModel.getUserId().toString()
            roomInfo.websocketChatManager.sendReaction(viewModel.roomId, reactionCode, msg.id)

            val reactions = msg.reactions

            val existing = reactions.find { reaction -> reaction.key == reactionCode }

            val oldUserIds = existing?.userIds

            // newUserIds is null when no reaction has this key; otherwise minus drops only the
            // first occurrence of the user's id, so ["5", "7"] for user 7 becomes ["5"].
            val newUserIds = if (existing == null || oldUserIds == null) {
                null
            } else {
                oldUserIds
                    .minus(me)
                    .filterNotNull()
            }

            // A reaction without any remaining users is removed from the message
            val newReactions = when {
                // For example ["7"] minus user 7 leaves an empty list, so the reaction with that
                // key is filtered out entirely.
                newUserIds.isNullOrEmpty() -> reactions.filterNot { it.key == existing?.key }

                existing != null -> replaceItem(
                    existing,
                    Message.Reaction(
                        key = reactionCode,
                        userIds = newUserIds,
                    ),
                    reactions,
                )

                else -> reactions
            }

            val updatedMessage = msg.copy(reactions = newReactions)

            NetworkResult.Success(updatedMessage).doOnSuccess { latestMessage ->
                val newList = viewModel.messagesState.value?.toMutableList()
                    ?.let { messages -> replaceItem(msg, latestMessage, messages) }

                // When the message list value is null, newList is null and that null is written
                // back to the state.
                viewModel.messagesState.update { newList }
            }
        }

        viewModel.setState(
            viewModel.getState().copy(loadingType = PaginationState.NONE),
        )
    }
}
