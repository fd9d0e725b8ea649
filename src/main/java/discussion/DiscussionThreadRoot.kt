/*
 * Holds one discussion thread's root post: ids, topic, body, privacy flag, reply count, creation
 * time, category, author, available actions and emoji reactions. Topic, creation time, category,
 * author and actions may be null. toString prints every field in declaration order, like the
 * generated data class form, except that isPrivate is labelled private.
 */
package discussion

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.response.AuthorResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

data class DiscussionThreadRoot(
    val id: Int,
    val gid: String,
    val topic: String?,
    val body: String,
    val isPrivate: Boolean,
    val repliesCount: Int,
    val createdAt: DateTimeToDisplayHolder?,
    val discussionCategory: DiscussionCategory?,
    val author: AuthorResponse?,
    val actions: List<ActionItemResponse>?,

    val reactionList: List<EmojiReaction>,
) {
    override fun toString(): String {
        return StringBuilder().also {
            it.append("DiscussionThreadRoot(")
            it.append("id=$id")
            it.append(", gid=$gid")
            it.append(", topic=$topic")
            // The full body text is printed, so long posts give long log lines.
            it.append(", body=$body")
            it.append(", private=${isPrivate}")
            it.append(", repliesCount=$repliesCount")
            it.append(", createdAt=$createdAt")
            it.append(", discussionCategory=$discussionCategory")
            it.append(", author=$author")
            it.append(", actions=$actions")
            // The list is appended as an object, so its own toString form is used, for example [a,
            // b].
            it.append(", reactionList=")
            it.append(reactionList)
            it.append(")")
        }.toString()
    }
}
