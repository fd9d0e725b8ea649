package discussion.repository

import app.mapper.ListResultMapper
import co.quarira.mobilemanagebac.discussion.data.request.ReactionBody

internal class RemoveReactionContinuation(
    private val courseId: String,
    private val reactionType: String,
    private val repository: ReactionRepository,
) {

    /**
     * Same body as adding, but sent on the DELETE route; the result is mapped the same way.
     */
    suspend fun execute(): ListResult<ReactionDto> = ListResultMapper.toListResult(
        repository.apiManager.createService(ReactionApi::class.java).removeReaction(
            ReactionBody(eventId = courseId, reaction = reactionType)
        )
    )
}
