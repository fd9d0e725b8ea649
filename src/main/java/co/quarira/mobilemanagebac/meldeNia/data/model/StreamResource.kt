/*
 * Stream entry that combines a Resource or Event, an author and counters with Compose-observable
 * UI state. The visited, liked, like count, message count and starred values are seeded into
 * mutableStateOf holders. Setters change only these holders, so composables reading them
 * recompose, while the constructor properties, equals and copy keep the original values. Getters
 * hide description, title and link depending on the resource type.
 */
package co.quarira.mobilemanagebac.meldeNia.data.model

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.renvotec.repository.StreamResourceType

data class StreamResource(
    val createdAt: DateTimeToDisplayHolder?,
    val id: Int?,
    val position: Int,
    val likesCount: Int,
    val messagesCount: Int,
    val gid: String?,
    val starred: Boolean,
    val visited: Boolean,
    val resource: Resource?,
    val event: Event?,
    val author: RoleEntity?,
    val icon: String?,
    val resourceType: StreamResourceType,
    val actions: List<ActionItemResponse>?,
    val liked: Boolean,
    val description: String?,
    val title: String?,
) {
    // Observable copies of the initial values, updated by the UI
    private var visitedState by mutableStateOf(visited)
    private var likedState by mutableStateOf(liked)
    private var likesCountState by mutableStateOf(likesCount)
    private var messagesCountState by mutableStateOf(messagesCount)
    private var starState by mutableStateOf(starred)

    /**
     * Joins the type title and the created date-time with a middle dot, giving "title ·
     * monthAndDayAndTime". When createdAt is null, only the type title is returned.
     */
    fun formatSubtitle(context: Context, userType: Int): String {
        return createdAt?.let {
            resourceType.resolveTitle(context, userType) + " · " + it.monthAndDayAndTime
        } ?: resourceType.resolveTitle(context, userType)
    }

    /**
     * Null for ASSESS_PREP and TASKS entries; otherwise the raw description, which may itself be
     * null.
     */
    val descriptionIfApplicable: String?
        get() = description.takeIf {
            resourceType != StreamResourceType.ASSESS_PREP && resourceType != StreamResourceType.TASKS
        }

    /**
     * Hidden for the same two types as descriptionIfApplicable.
     */
    val titleIfApplicable: String?
        get() = title.takeIf {
            resourceType != StreamResourceType.ASSESS_PREP && resourceType != StreamResourceType.TASKS
        }

    /**
     * Returns the constructor value, not the UI state; isVisitedState reflects what setVisited
     * last set.
     */
    val isVisited: Boolean
        get() = visited

    val isVisitedState: Boolean
        get() = visitedState

    val isLiked: Boolean
        get() = likedState

    val isStarred: Boolean
        get() = starState

    /**
     * Only WEBSITE and VIDEO entries expose the resource URL; any other type, or a missing
     * resource, yields null.
     */
    val linkUrl: String?
        get() = resource?.url.takeIf {
            resourceType == StreamResourceType.WEBSITE || resourceType == StreamResourceType.VIDEO
        }

    fun setVisited(visit: Boolean) {
        this.visitedState = visit
    }

    /**
     * Body text followed by the id. With no resource or body the key is just the id, and a null id
     * appends the text "null".
     */
    val key: String
        get() = (resource?.body.orEmpty()) + id
    fun setLiked(like: Boolean) {
        likedState = like
    }

    val currentLikesCount: Int
        get() = likesCountState
    /**
     * Changes only the observable count; likesCount and equality stay as constructed.
     */
    fun setLikesCount(count: Int) {
        likesCountState = count
    }

    val currentMessagesCount: Int
        get() = messagesCountState

    companion object {
        const val LIKE_ACTION_ID = "like"
        const val UN_LIKE_ACTION_ID = "unlike"
        const val COMMENT_ACTION_ID = "comments"
    }
}
