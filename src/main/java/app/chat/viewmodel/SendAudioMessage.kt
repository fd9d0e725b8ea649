/*
 * Uploads a finished audio recording to the current chat room under the room's gid and appends the
 * returned message to the message list. Nothing happens when chatRoomInfo is null. Otherwise the
 * loading type is NON_BLOCKING while the send runs and goes back to NONE afterwards.
 */
package app.chat.viewmodel

import app.network.errors.UnexpectedStateException
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.flow.update
import popup.PaginationState

internal suspend fun ChatViewModel.sendAudioMessage(recording: AudioRecordingReadyToSend) {
    val helper = chatRoomInfo ?: return
    setState { copy(loadingType = PaginationState.NON_BLOCKING) }
    // A missing room state gives an empty gid through orEmpty.
    val gid = chatRoomState?.gid.orEmpty()
    helper.sendAudioMessage(
        roomId = roomId,
        fileName = gid,
        uri = recording.uri,
        duration = recording.durationInSeconds
    ).doOnSuccess { message ->
        messagesState.update { currentMessages ->
            (currentMessages ?: emptyList()) + message
        }
    }.doOnFailure { error, _ ->
        if (error is UnexpectedStateException) {
            ChatViewModel.IMAGE_EXTENSIONS
            // An UnexpectedStateException only emits an empty chat event, while any other failure
            // shows the connection error.
            sendEvent(ChatEventEmpty())
        } else {
            showConnectionError()
        }
    }
    // No callback returns early, so the loading type is reset after either outcome.
    setState { copy(loadingType = PaginationState.NONE) }
}
