/*
 * Mirrors the add path: sends the same reaction body to the DELETE reactions endpoint and maps the
 * reply to emoji reactions.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.request.ReactionBody
import discussion.mapper.toReactionModel

internal class RemoveReactionContinuation(
    private val courseId: String,
    private val reactionType: String,
    private val repository: ReactionRepository,
) {

    /**
     * As in the add path, a new service is created per call and the reply goes through the same
     * toReactionModel mapping.
     */
    suspend fun execute(): List<EmojiReaction> =
        repository.apiManager.createService(ReactionApi::class.java).removeReaction(
            ReactionBody(itemGid = courseId, symbol = reactionType)
        ).toReactionModel()
}
