/*
 * Declares the Retrofit endpoints for reading and changing the comments attached to one resource,
 * each keyed by the resource_gid path segment. Listing is paged through the page and per_page
 * query values. Create, update and the two reaction calls send a request body and get back a
 * PortfolioComment, while delete returns nothing. Every method is a suspend function, so callers
 * must invoke it from a coroutine.
 */
package portfolio.comments.remote

import co.quarira.mobilemanagebac.portfolio.comments.data.AddRemoveCommentReactionBody
import co.quarira.mobilemanagebac.portfolio.comments.data.CreateUpdatePortfolioCommentBody
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioCommentsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {
    @GET("/api/mobile/comments/{resource_gid}")
    suspend fun getComments(
        @Path("resource_gid") resourceGid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): PortfolioCommentsResponse

    /**
     * Has no response type, so the caller learns of success only by the call finishing without
     * throwing.
     */
    @DELETE("/api/mobile/comments/{resource_gid}/{comment_id}")
    suspend fun deleteComment(
        @Path("resource_gid") resourceGid: String,
        @Path("comment_id") commentId: Long
    )

    @POST("/api/mobile/comments/{resource_gid}")
    suspend fun createComment(
        @Path("resource_gid") resourceGid: String,
        @Body body: CreateUpdatePortfolioCommentBody
    ): PortfolioComment

    /**
     * Uses the same path as delete but with PUT, and reuses the create body type, so an edit sends
     * the same fields as a new comment.
     */
    @PUT("/api/mobile/comments/{resource_gid}/{comment_id}")
    suspend fun updateComment(
        @Path("resource_gid") resourceGid: String,
        @Path("comment_id") commentId: Long,
        @Body body: CreateUpdatePortfolioCommentBody
    ): PortfolioComment

    /**
     * Reactions go through their own POST endpoints under the comment path, and each answers with
     * a whole comment rather than a reaction.
     */
    @POST("/api/mobile/comments/{resource_gid}/{comment_id}/add_reaction")
    suspend fun addReaction(
        @Path("resource_gid") resourceGid: String,
        @Path("comment_id") commentId: Long,
        @Body body: AddRemoveCommentReactionBody
    ): PortfolioComment

    @POST("/api/mobile/comments/{resource_gid}/{comment_id}/remove_reaction")
    suspend fun removeReaction(
        @Path("resource_gid") resourceGid: String,
        @Path("comment_id") commentId: Long,
        @Body body: AddRemoveCommentReactionBody
    ): PortfolioComment
}
