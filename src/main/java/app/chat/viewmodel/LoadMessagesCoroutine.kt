/*
 * Loads a chat room's messages into the view model and then keeps them current. The entry object
 * marks loading as blocking and builds a ChatRoomMessagesHelper from the view model's chat manager
 * and current room. It wraps that helper in a success result and hands it to the collector, which
 * stores the helper on the view model. The collector then launches three flows in the view model's
 * scope. The helper's initial list replaces the whole list and ends loading, new websocket
 * messages are appended, and deletion events remove messages by id.
 */
package app.chat.viewmodel

import app.chat.messages.AuthorFilteredFlow
import app.chat.messages.ChatIdFilteredFlow
import app.chat.messages.ChatRoomMessagesHelper
import app.chat.messages.MappedDeletedMessageFlow
import app.chat.messages.MessageMappedFlow
import chat2.ChatRoom
import chat.model.MessageDeleted
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import popup.PaginationState

class LoadMessagesCoroutine(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // Set before the room check; only MessagesListUpdater sets it back to NONE, once the
        // helper's list flow emits.
        viewModel.updateState { copy(loadingType = PaginationState.BLOCKING) }
        // With no current chat room the method returns here, so no flow is collected.
        val chatRoom = viewModel.chatRoomState ?: return
        val chatRequiredInfo = viewModel.chatManager
        // Built locally as Success, so doOnSuccess runs the collector with this helper.
        val result = NetworkResult.Success(
            data = ChatRoomMessagesHelper(
                websocketChatManager = chatRequiredInfo.websocketManager,
                messageFilesHelper = chatRequiredInfo.messageFilesHelper,
                chatRepository = chatRequiredInfo.chatRepository,
                chatRoom = chatRoom,
                userId = chatRequiredInfo.getCurrentUserId()
            )
        )
        // The collector launches its flows and returns at once; collection goes on in
        // viewModel.scope.
        result.doOnSuccess { LoadMessagesFlowCollector(viewModel)(it) }
        result.doOnFailure { error, message -> LoadMessagesErrorHandler(chatRoom, viewModel)(error, message) }
    }

    private class LoadMessagesFlowCollector(
        private val viewModel: ChatViewModel
    ) {
        suspend operator fun invoke(
            chatInfo: ChatRoomMessagesHelper
        ) {
            viewModel.chatRoomInfo = chatInfo
            val resultFlow = chatInfo.init()
            val listUpdaterInstance = MessagesListUpdater(viewModel)
            // Each launchIn starts its own job in viewModel.scope, so these flows run side by side
            // until that scope is cancelled.
            resultFlow.onEach { listUpdaterInstance(it) }.launchIn(viewModel.scope)

            val filteredMessagesFlow = MessageMappedFlow(
                AuthorFilteredFlow(chatInfo.websocketChatManager.newMessageFlow, chatInfo),
                chatInfo
            )
            filteredMessagesFlow.onEach { NewMessageCollector(viewModel)(it) }.launchIn(viewModel.scope)

            val deletedMessageFlow = ChatIdFilteredFlow(
                MappedDeletedMessageFlow(chatInfo.websocketChatManager.messageDeletedFlow),
                chatInfo
            )
            // LastReadUpdater passes the deleted message's id to deleteMessage.
            deletedMessageFlow.onEach { LastReadUpdater(viewModel)(it) }.launchIn(viewModel.scope)
        }

        class NewMessageCollector(
            private val viewModel: ChatViewModel
        ) {
            suspend operator fun invoke(
                message: Message
            ) {
                // The list runs oldest first, so a new message goes at its end; a null list counts
                // as empty.
                viewModel.messagesState.update { it.orEmpty() + message }
            }
        }

        class MessagesListUpdater(
            private val viewModel: ChatViewModel
        ) {
            suspend operator fun invoke(
                list: List<Message>
            ) {
                // Ends the BLOCKING state set when loading started, on every emission of the list
                // flow.
                viewModel.updateState {
                    copy(
                        loadingType = PaginationState.NONE
                    )
                }
                // Each emission replaces the whole list, including messages that were added to
                // it earlier.
                viewModel.messagesState.update { list }
            }
        }

        class LastReadUpdater(
            private val viewModel: ChatViewModel
        ) {
            suspend operator fun invoke(
                deletedMessages: MessageDeleted
            ) {
                viewModel.deleteMessage(deletedMessages.messageId)
            }
        }
    }

    /**
     * Shows a generic something_went_wrong snackbar; the error and its message are not shown to
     * the user.
     */
    private class LoadMessagesErrorHandler(
        private val chatRoom: ChatRoom,
        private val viewModel: ChatViewModel
    ) {
        suspend operator fun invoke(
            error: Throwable,
            message: String?
        ) {
            viewModel.updateState {
                copy(
                    showSnackbarMessageUiData = StringUiData.Resource(R.string.something_went_wrong),
                )
            }
        }
    }
}
