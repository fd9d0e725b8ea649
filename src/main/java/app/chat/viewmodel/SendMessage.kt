/*
 * Sends the composed text with its attachments, open graph data and mention ids to the current
 * room. It clears the composer and link preview first, then waits for pendingJob. A success
 * appends the returned message and sets isSending. An UnexpectedStateException puts the text back.
 */
package app.chat.viewmodel

import app.chat.ui.AttachmentItem
import app.network.errors.UnexpectedStateException
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.flow.update
import app.chat.support.MentionsHelper
import popup.PaginationState

internal suspend fun ChatViewModel.sendMessage(attachments: List<AttachmentItem>, content: String) {
    val helper = chatRoomInfo ?: return
    setState { copy(loadingType = PaginationState.NON_BLOCKING) }
    // Clearing happens before saveDraft, so the saved draft is the emptied composer.
    setState { copy(message = "", attachmentItems = emptyList()) }
    saveDraft()
    showAttachmentSheet()
    // Waits for any pending job before the link preview state is read below.
    pendingJob?.join()
    // A preview the user removed is dropped, so openGraphData is null.
    val validLink = state.linkPreview?.takeIf { !it.wasRemoved }
    val openGraphData = validLink?.openGraphData
    setState { copy(linkPreview = null) }
    val fileUris = attachments.map { it.uri }
    helper.sendTextMessage(roomId,
        chatRoomState?.gid.orEmpty(),
        content,
        ArrayList(fileUris),
        openGraphData,
        ArrayList(MentionsHelper.extractMentionIds(content).map { it.toLong() })
    ).doOnSuccess { message ->
        isSending = true
        // The new message is the newest, so it goes last; a null list is treated as empty.
        messagesState.update { currentMessages ->
            (currentMessages ?: emptyList()) + message
        }
    }.doOnFailure { error, _ ->
        if (error is UnexpectedStateException) {
            // Only the text is restored, and the cleared attachment list stays empty.
            setState { copy(message = content) }
            showAttachmentSheet()
            sendEvent(ChatEventEmpty())
        } else {
            showConnectionError()
        }
    }
    setState { copy(loadingType = PaginationState.NONE) }
}
