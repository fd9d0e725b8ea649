/*
 * Gathers the discussion network calls behind one class. Calls scoped to a section build a request
 * path from the caller's section path, role and optional event, get a DiscussionApi from the
 * factory, and map responses with the shared context and time parser. Most calls run inside
 * executeRequest. createDiscussion and updateDiscussion call the API directly and return the
 * unmapped DiscussionResponse. The companion functions take the repository as an argument, so the
 * continuation classes reuse the same path rules and service lookup.
 */
package discussion.repository

import android.content.Context
import app.discussion.model.Discussion
import app.event2.EventCategory
import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionResponse
import discussion.request.CreateDiscussionBody
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.mapper.toDiscussionModel
import discussion.mapper.toQuariNiaModel

class DiscussionRepository(
    val apiManager: ApiServiceFactory,
    val rolesManager: UserRoleResolver,
    val localDateTimeParser: TimeZoneParser,
    val context: Context,
) {
    companion object {
        /**
         * Asks the factory for a DiscussionApi on every call. Whether the instance is reused
         * depends on ApiServiceFactory.
         */
        fun apiService(that: DiscussionRepository) =
            that.apiManager.createService(DiscussionApi::class.java)

        /**
         * Builds the request_path value from the first two segments of path, then the role unless
         * that prefix is excluded, then the event segment. For example, path "a/b/c" with role
         * "r", an event whose routePath is "x" and eventId "7" gives "a/b/r/x/7". Path
         * "student/ib/5" with no event gives just "student/ib".
         */
        fun buildPath(
            that: DiscussionRepository,
            role: String,
            path: String,
            eventType: EventCategory?,
            eventId: String?,
        ): String {
            val basePath = path
            // Keeps at most two segments, so a one-segment path stays whole. A leading slash
            // yields an empty first segment, so "/a/b" becomes "/a".
            val result = basePath.split('/', ignoreCase = true).take(2).joinToString("/")
            val pathBuilder = StringBuilder(result)
            // These paths are used without the role segment
            if (result != "student/ib" && result != "teacher/pa" && result != "parent/pa")
                pathBuilder.append("/$role")
            // The event segment is added only when both the type and the id are present. If only
            // one is given, neither is added.
            if (eventType != null && eventId != null)
                pathBuilder.append("/${eventType.routePath}/$eventId")
            return pathBuilder.toString()
        }
    }

    /**
     * Fetches one discussion and maps it, with executeRequest wrapping the outcome in a
     * NetworkResult.
     */
    suspend fun getDiscussion(
        role: String,
        path: String,
        discussionId: Int,
        eventType: EventCategory?,
        eventId: String?
    ): NetworkResult<Discussion> = executeRequest {

        val generatedPath = buildPath(this, role, path, eventType, eventId)
        val response = apiService(this).getDiscussion(generatedPath, discussionId)
        response.toDiscussionModel(context, localDateTimeParser)
    }

    /**
     * Forwards to UpdateCommentOrReplyContinuation inside executeRequest, passing false for the
     * flag after isAnonymous. parentId may be null.
     */
    suspend fun updateCommentOrReply(
        role: String,
        path: String,
        discussionId: Int,
        id: Int,
        text: String,
        isAnonymous: Boolean,
        parentId: Int?,
        eventType: EventCategory?,
        eventId: String?,
    ) = executeRequest {
        UpdateCommentOrReplyContinuation(
            this,
            role, path, eventType, eventId,
            parentId, isAnonymous, false,
            text, discussionId, id
        ).execute()
    }

    /**
     * One page of the events that have discussions, 20 per page; an empty group id asks for the
     * events of every group.
     */
    suspend fun getQuariNiaList(
        role: String,
        groupId: String,
        page: Int,
    ) = executeRequest {
        // This call takes role as its own path segment and does not use buildPath, so no section
        // or event segments are added. An empty groupId becomes null, which drops group_id from
        // the query.
        val response = apiService(this).getEventList(role, groupId.ifEmpty { null }, page, 20, emptyMap())
        // The page metadata travels with the mapped items so the caller can decide whether to
        // request the next page.
        Pair(response.items.map { it.toQuariNiaModel(context, localDateTimeParser) }, response.meta)
    }

    suspend fun getDiscussionList(
        unionId: String,
        config: String,
        eventType: EventCategory?,
        eventId: String?,
        discussionId: Int,
        page: Int,
    ) = executeRequest {
        GetDiscussionCommentListContinuation(this, unionId, config, eventType, eventId, discussionId, page)
    }

    suspend fun getDiscussionReplyList(
        unionId: String,
        config: String,
        eventType: EventCategory?,
        eventId: String?,
        discussionId: Int,
        rootCommentId: Int,
        page: Int,
    ) = executeRequest {
        GetDiscussionReplyListContinuation(this, unionId, config, eventType, eventId, discussionId, rootCommentId, page)
    }

    suspend fun getDiscussionCommentOrReply(
        unionId: String,
        config: String,
        eventType: EventCategory?,
        eventId: String?,
        discussionId: Int,
        commentId: Int,
    ) = executeRequest {
        GetDiscussionCommentOrReplyContinuation(this, unionId, config, eventType, eventId, discussionId, commentId)
    }

    suspend fun createCommentOrReply(
        unionId: String,
        discussionId: Int,
        config: String,
        text: String,
        notifyMembers: Boolean,
        isPrivate: Boolean,
        commentId: Int,
        eventType: EventCategory?,
        eventId: String?,
    ) = executeRequest {
        CreateCommentOrReplyContinuation(
            this, unionId, config, eventType, eventId,
            commentId, isPrivate, notifyMembers, text, discussionId
        ).execute()
    }

    /**
     * commentId is the id of the comment or reply removed, and eventKind supplies the optional
     * event type for the path.
     */
    suspend fun deleteCommentOrReply(
        unionId: String,
        commentId: Int,
        eventId: String?,
        discussionId: Int,
        eventKind: EventCategory?,
        config: String,
    ) = executeRequest {
        DeleteCommentOrReplyContinuation(this, unionId, config, eventKind, eventId, discussionId, commentId).execute()
    }

    /**
     * Builds the path and body inline and awaits the POST directly. Failures are thrown to the
     * caller rather than wrapped by executeRequest, and the response is returned without mapping.
     */
    suspend fun createDiscussion(
        unionId: String,
        configKey: String,
        discussableType: EventCategory?,
        discussableId: String?,
        sendEmailToParents: Boolean,
        isPrivate: Boolean,
        sendEmailToMembers: Boolean,
        topic: String,
        body: String,
        categoryId: DiscussionCategory?,
        sharedInGrades: List<Long>?,
    ): DiscussionResponse = apiService(this).postDiscussion(
        buildPath(this, unionId, configKey, discussableType, discussableId),
        CreateDiscussionBody(sendEmailToParents, isPrivate, sendEmailToMembers, topic, body, categoryId?.id, sharedInGrades)
    )

    /**
     * Builds the path like createDiscussion, then sends the PUT for discussionId. Failures are
     * thrown to the caller as well.
     */
    suspend fun updateDiscussion(
        unionId: String,
        configKey: String,
        discussableType: EventCategory?,
        discussableId: String?,
        isAnnouncement: Boolean,
        isPrivate: Boolean,
        showNotification: Boolean,
        topic: String,
        body: String,
        categoryId: DiscussionCategory?,
        sharedInGrades: List<Long>?,
        discussionId: Int,
    ): DiscussionResponse = apiService(this).updateDiscussion(
        buildPath(this, unionId, configKey, discussableType, discussableId),
        discussionId,
        CreateDiscussionBody(isAnnouncement, isPrivate, showNotification, topic, body, categoryId?.id, sharedInGrades)
    )

    /**
     * Runs DeleteDiscussionContinuation inside executeRequest and yields no value on success.
     */
    suspend fun deleteDiscussion(
        unionId: String,
        discussionId: Int,
        config: String,
        kind: EventCategory?,
        eventId: String?,
    ) = executeRequest {
        DeleteDiscussionContinuation(this, unionId, config, kind, eventId, discussionId).execute()
    }
}
