/*
 * Sends one reaction to the reactions endpoint and maps the server's reply into a list of emoji
 * reactions.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.request.ReactionBody
import discussion.mapper.toReactionModel

internal class AddReactionContinuation(
    private val courseId: String,
    private val reactionType: String,
    private val repository: ReactionRepository,
) {

    /**
     * A fresh ReactionApi service is created on every call. courseId is sent as the item gid and
     * reactionType as the symbol.
     */
    suspend fun execute(): List<EmojiReaction> =
        repository.apiManager.createService(ReactionApi::class.java).addReaction(
            ReactionBody(itemGid = courseId, symbol = reactionType)
        ).toReactionModel()
}
