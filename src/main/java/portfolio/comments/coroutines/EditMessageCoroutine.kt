package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessage
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import com.google.gson.internal.b_2
import kotlinx.coroutines.flow.update
import listutils.replaceAll
import popup.PaginationState

/**
 * Overview: Coroutine class that updates an existing portfolio comment. If the comment is not found in
 * [CommentsViewModel.commentsState] it returns immediately. After a successful server update it replaces the
 * original comment in [CommentsViewModel.commentsState] with the one returned by the server.
 *
 * When [running]: The server operation is bracketed by setting [BaseViewModel.state]'s `paginationState` to
 * NON_BLOCKING before the call and back to NONE after it.
 *
 * Arguments:
 * - [viewModel] – the owning [CommentsViewModel]; its `commentsState` is read and updated.
 * - [message] – the chat item representing the comment being edited.
 * - [shareToken] – token for authorizing the edit operation.
 * - [text] – the replacement text for the comment.
 * - [metadata] – the current Open Graph link preview metadata, already resolved.
 *
 * Outcome: The targeted comment in `commentsState` is replaced with the updated version. The pagination state is
 * reset to NONE.
 */
internal class EditMessageCoroutine(
    private val viewModel: CommentsViewModel,
    private val message: ChatItem.Message,
    private val shareToken: String,
    private val text: String,
    private val metadata: FariaMessage.Data.OgMetadata?,
) {

    /**
     * If commentsState is null or holds no comment with this id, this returns before
     * paginationState is changed, so nothing needs resetting on that path.
     */
    suspend fun run() {
        val original = viewModel.commentsState.value?.find { it?.id == message.chatMessageId } ?: return
        viewModel.state = viewModel.state.copy(paginationState = PaginationState.NON_BLOCKING)

        val params = CreateUpdatePortfolioCommentBody(
            message = text,
            data = PortfolioComment.Data(metadata?.let { listOf(it) }.orEmpty())
        )
        viewModel.processResult(
            viewModel.commentsRepository.updateComment(shareToken, message.chatMessageId, params),
            onSuccess = { comment -> ReplaceCommentCoroutine(viewModel, original).run(comment) }
        )

        // This runs once processResult returns, whether onSuccess ran or not, so a failed update
        // still clears NON_BLOCKING.
        viewModel.state = viewModel.state.copy(paginationState = PaginationState.NONE)
    }

    private class ReplaceCommentCoroutine(private val viewModel: CommentsViewModel, private val original: PortfolioComment) {

        suspend fun run(comment: PortfolioComment) {
            // If commentsState has become null meanwhile, list is null and the update below writes
            // null.
            val list = viewModel.commentsState.value?.let { replaceAll(original, comment, b_2.w(it)) }
            viewModel.commentsState.update { list }
        }
    }
}
