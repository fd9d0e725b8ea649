/*
 * Sends a portfolio comment. It clears the input, waits for any running collect job and keeps the
 * link preview unless the user removed it. It then calls the repository and appends the created
 * comment on success. Pagination is NON_BLOCKING while this runs and is set back to NONE
 * afterwards.
 */
package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import kotlinx.coroutines.flow.update
import popup.PaginationState

internal class SendMessageCoroutine(
    private val viewModel: CommentsViewModel,
    private val commentId: String,
    private val text: String
) {

    suspend fun invokeSuspend() {
        viewModel.setState(viewModel.currentState.copy(pagination = PaginationState.NON_BLOCKING))

        // The input is cleared up front, and the catch block below restores the text so a failed
        // send does not lose what the user typed.
        viewModel.setState(viewModel.currentState.copy(inputText = ""))

        viewModel.showSending()

        // Wait for the running job to finish before sending
        viewModel.collectJob?.join()

        // Capture link preview right before sending; previews the user removed are skipped
        val ogMetadata = viewModel.currentState.linkPreview
            ?.takeIf { !it.isRemoved }
            ?.ogMetadata
            ?.let {
                FariaMessage.Data.OgMetadata(
                    url = it.url,
                    title = it.title,
                    description = it.description,
                    ogImage = it.ogImage,
                    logo = it.logo
                )
            }

        // Hide current link preview
        viewModel.setState(viewModel.currentState.copy(linkPreview = null))

        // If the call throws, the input text is restored and pagination reset to NONE before the
        // exception is rethrown to the caller.
        val result = try {
            viewModel.commentsRepository.createComment(
                commentId,
                CreateUpdatePortfolioCommentBody(
                    content = text,
                    data = PortfolioComment.Data(
                        ogMetadata = listOfNotNull(ogMetadata)
                    )
                )
            )
        } catch (e: Exception) {
            viewModel.setState(viewModel.currentState.copy(inputText = text, pagination = PaginationState.NONE))
            throw e
        }

        // The onSuccess handler receives the created comment and appends it through
        // AppendCommentCoroutine.
        viewModel.processResult(result, onSuccess = AppendCommentCoroutine(viewModel)::invokeSuspend)

        viewModel.setState(viewModel.currentState.copy(pagination = PaginationState.NONE))
    }

    private class AppendCommentCoroutine(
        private val viewModel: CommentsViewModel
    ) {
        suspend fun invokeSuspend(comment: PortfolioComment) {
            viewModel.shouldScroll = true
            // orEmpty lets the first comment be added even while the list is still null, and the
            // scroll flag is set just before the update.
            viewModel._portfolioComments.update { it.orEmpty() + listOf(comment) }
        }
    }
}
