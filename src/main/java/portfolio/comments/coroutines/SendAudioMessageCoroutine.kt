/*
 * Sends a recorded audio clip as a new comment. The file is uploaded, a comment is created
 * referencing the uploaded blob's signedId, and the returned comment is appended to the end of the
 * comments flow. A non-blocking loading state covers the whole sequence.
 */
package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import items.singleItemList
import kotlinx.coroutines.flow.update
import loading.LoadingState
import results.processResult

internal suspend fun CommentsViewModel.sendAudioMessageCoroutine(
    audioRecording: AudioRecordingReadyToSend,
    taskId: String
) {
    state = state.copy(loadingState = LoadingState.NON_BLOCKING)
    // If the upload yields nothing, this returns early and the loading state is cleared.
    val blob = directUploadsHelper.directUpload(audioRecording.uri) ?: run {
        state = state.copy(loadingState = LoadingState.NONE)
        return
    }
    val result = executeRequest {
        commentsRepository.createComment(
            taskId = taskId,
            body = CreateUpdatePortfolioCommentBody(
                attachmentId = blob.signedId
            )
        )
    }
    // shouldScroll is raised along with the append. A null list is treated as empty, so the first
    // comment yields a one-item list.
    processResult(result) { comment ->
        shouldScroll = true
        commentsState.update {
            val currentList = it.orEmpty()
            currentList.plus(singleItemList(comment))
        }
    }
    state = state.copy(loadingState = LoadingState.NONE)
}
