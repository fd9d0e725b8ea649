/*
 * Declares the HTTP endpoints for discussions, their comments and replies, categories, and events
 * that have discussions, as Retrofit suspend functions. Almost every route starts with a
 * request_path built by the repository. It is marked encoded, so its slashes are sent as path
 * separators rather than escaped. Discussions are read, created, updated, deleted and pinned under
 * /discussions. Comments and replies live under /discussions/{id}/replies, with a reply's children
 * fetched separately. For functions that return a body, Retrofit throws on a non-2xx status
 * instead of returning a value.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.response.DiscussionCategoryListResponse
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionCommentReplyListResponse
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionCommentReplyResponse
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionListResponse
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionResponse
import co.quarira.mobilemanagebac.discussion.data.response.QuariNiaListResponse
import discussion.request.CreateDiscussionBody
import discussion.request.CreateDiscussionCommentReplyBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscussionApi {


    /**
     * One page of discussions. The options map adds any extra query filters. Each entry of
     * programUids becomes its own program_uid[] parameter, so an empty list adds none.
     */
    @GET(value = "/api/mobile/{request_path}/discussions")
    suspend fun getDiscussions(
        @Path(value = "request_path", encoded = true) path: String,
        @Query(value = "page") page: Int,
        @Query(value = "per_page") perPage: Int,
        @QueryMap options: Map<String, String>,
        @Query(value = "program_uid[]") programUids: List<String>
    ): DiscussionListResponse

    /**
     * Unlike the other routes, this path has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. A null groupId leaves the group_id parameter out
     * entirely.
     */
    @GET(value = "api/mobile/{role}/generic_events")
    suspend fun getEventList(
        @Path(value = "role") role: String,
        @Query(value = "group_id") groupId: String?,
        @Query(value = "page") page: Int,
        @Query(value = "per_page") perPage: Int,
        @QueryMap options: Map<String, String>
    ): QuariNiaListResponse

    /**
     * Uses the same URL as getDiscussions but with POST, and returns the created discussion.
     */
    @POST(value = "/api/mobile/{request_path}/discussions")
    suspend fun postDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Body discussionCreate: CreateDiscussionBody
    ): DiscussionResponse

    @GET(value = "/api/mobile/{request_path}/discussions/{discussion_id}")
    suspend fun getDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int
    ): DiscussionResponse

    /**
     * Replaces a discussion's fields with the same body type used for creation.
     */
    @PUT(value = "/api/mobile/{request_path}/discussions/{discussion_id}")
    suspend fun updateDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Body discussionCreate: CreateDiscussionBody
    ): DiscussionResponse

    /**
     * Declared with no return type, so only the status matters and any body is ignored.
     */
    @DELETE(value = "/api/mobile/{request_path}/discussions/{discussion_id}")
    suspend fun deleteDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int
    )

    /**
     * Pinning is one resource: DELETE unpins and the POST below pins. Both return the updated
     * discussion.
     */
    @DELETE(value = "/api/mobile/{request_path}/discussions/{discussion_id}/pin")
    suspend fun unpinDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int
    ): DiscussionResponse

    @POST(value = "/api/mobile/{request_path}/discussions/{discussion_id}/pin")
    suspend fun pinDiscussion(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int
    ): DiscussionResponse


    /**
     * Pages the comments directly under a discussion. Their nested replies come from
     * getDiscussionCommentChildren.
     */
    @GET(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies")
    suspend fun getDiscussionReplies(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Query(value = "page") page: Int,
        @Query(value = "per_page") perPage: Int
    ): DiscussionCommentReplyListResponse

    /**
     * Both comments and replies are created here. The body's parent id tells them apart, with null
     * meaning a top-level comment.
     */
    @POST(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies")
    suspend fun createDiscussionCommentReply(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Body comment: CreateDiscussionCommentReplyBody
    ): DiscussionCommentReplyResponse

    /**
     * Pages the replies beneath one comment, identified by comment_id.
     */
    @GET(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies/{comment_id}/children")
    suspend fun getDiscussionCommentChildren(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Path(value = "comment_id") commentId: Int,
        @Query(value = "page") page: Int,
        @Query(value = "per_page") perPage: Int
    ): DiscussionCommentReplyListResponse

    /**
     * The single-item routes for reading, updating and deleting one comment or reply share this
     * URL and the id path value.
     */
    @GET(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies/{id}")
    suspend fun getDiscussionCommentReply(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Path(value = "id") commentReplyId: Int
    ): DiscussionCommentReplyResponse

    @PUT(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies/{id}")
    suspend fun updateDiscussionCommentReply(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Path(value = "id") commentReplyId: Int,
        @Body updateReply: CreateDiscussionCommentReplyBody
    ): DiscussionCommentReplyResponse

    @DELETE(value = "/api/mobile/{request_path}/discussions/{discussion_id}/replies/{id}")
    suspend fun deleteDiscussionCommentReply(
        @Path(value = "request_path", encoded = true) path: String,
        @Path(value = "discussion_id") discussionId: Int,
        @Path(value = "id") commentReplyId: Int
    )


    /**
     * This request_path is built by GetDiscussionCategoriesContinuation, not by buildPath.
     */
    @GET(value = "/api/mobile/{request_path}/discussion_categories")
    suspend fun getDiscussionCategories(
        @Path(value = "request_path", encoded = true) path: String
    ): DiscussionCategoryListResponse
}
