/*
 * Edits a chat message: it looks up the original in the view model's message list and sends an
 * update command through the room's websocket manager. It then applies the edited copy to the list
 * through EditMessageStateUpdate. Loading is shown as non-blocking during the edit and reset to
 * none afterwards, unless the message is not found.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.entity.faria.OgMetadata
import co.quarira.mobilemanagebac.chat.data.entity.faria.UpdateMessageData
import co.quarira.mobilemanagebac.login.data.NetworkResult
import popup.PaginationState
import app.chat.support.MentionsHelper
import app.util.extension.toJson
import java.util.UUID

internal class EditMessageContinuation(
    private val model: ChatViewModel,
    private val message: ChatItem.Message,
    private val text: String,
    private val metadata: Message.Data.OgMetadata?
) {

    suspend fun run() {
        // An id that matches no loaded message ends the edit before any loading state is set.
        val originalMessage = model.messagesState.value?.find { it.id == message.id } ?: return
        model.setState(model.currentState.copy(loadingType = PaginationState.NON_BLOCKING))
        val formattedText = text
        var ex = MentionsHelper.extractMentionIds(formattedText)

        // With no room info the result is null, so neither handler runs and only the loading reset
        // follows.
        val response = model.chatRoomInfo?.let { roomHelper ->
            val files = (originalMessage.data?.files ?: emptyList()).map { with(roomHelper) { it.toCreateMessageFile() } }

            val msg = originalMessage
            val ogData = metadata?.let {
                OgMetadata(
                    it.url, it.title, it.description, it.image, it.favicon
                )
            }

            val id = msg.id
            val eventSender = roomHelper.websocketChatManager

            // Each edit command gets a fresh random UUID, and the payload carries the current
            // time.
            val uuid = UUID.randomUUID().toString()
            val cc = UpdateMessageData.Data(
                ogData,
                files,
                System.currentTimeMillis()
            )
            val updateData = UpdateMessageData(
                uuid,
                message = UpdateMessageData.UpdatedMessage(
                    id,
                    cc,
                    formattedText,
                    ex
                )
            )
            val jsonMessage = updateData.toJson()

            // Send the edit event to the room; the result carries the locally edited message
            jsonMessage?.apply {
                eventSender.sendCommand(id = model.roomId, data = this)
            }

            // The result is the original message with the new text and link preview, built locally
            // rather than from a server reply; a null data block stays null.
            NetworkResult.Success(
                msg.copy(
                    text = formattedText,
                    data = msg.data?.copy(ogMetadata = metadata)
                )
            )
        }

        response?.doOnSuccess { EditMessageStateUpdate(model, originalMessage).run(it) }
        response?.doOnFailure { throwable, message -> EditMessageErrorHandler(model).run(throwable, message) }
        model.setState(model.currentState.copy(loadingType = PaginationState.NONE))
    }
}
