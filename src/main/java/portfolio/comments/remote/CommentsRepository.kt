/*
 * Wraps CommentsApi so callers pass only identifiers and bodies, fixing the page size for listings
 * and otherwise forwarding each call unchanged. Every method obtains the service from the injected
 * factory and awaits the request. Nothing is cached, mapped or caught here, so network and HTTP
 * failures reach the caller as thrown exceptions.
 */
package portfolio.comments.remote

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.portfolio.comments.data.AddRemoveCommentReactionBody
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioCommentsResponse

class CommentsRepository(private val apiManager: ApiServiceFactory) {
    /**
     * Runs on every request, so the service is requested from the factory each time instead of
     * being kept in a field.
     */
    private fun getApi(): CommentsApi = apiManager.createService(CommentsApi::class.java)

    // Comments are fetched 20 per page
    suspend fun getComments(
        resourceGid: String,
        page: Int
    ): PortfolioCommentsResponse = getApi().getComments(resourceGid, page, 20)

    /**
     * The return type is inferred as Unit from the API method.
     */
    suspend fun deleteComment(
        resourceGid: String,
        commentId: Long
    ) = getApi().deleteComment(resourceGid, commentId)

    suspend fun createComment(
        resourceGid: String,
        body: CreateUpdatePortfolioCommentBody
    ): PortfolioComment = getApi().createComment(resourceGid, body)

    suspend fun updateComment(
        resourceGid: String,
        commentId: Long,
        body: CreateUpdatePortfolioCommentBody
    ): PortfolioComment = getApi().updateComment(resourceGid, commentId, body)

    suspend fun addReaction(
        resourceGid: String,
        commentId: Long,
        body: AddRemoveCommentReactionBody
    ): PortfolioComment = getApi().addReaction(resourceGid, commentId, body)

    suspend fun removeReaction(
        resourceGid: String,
        commentId: Long,
        body: AddRemoveCommentReactionBody
    ): PortfolioComment = getApi().removeReaction(resourceGid, commentId, body)
}
