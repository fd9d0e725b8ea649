package discussion.repository

import app.mapper.ListResultMapper
import co.quarira.mobilemanagebac.discussion.data.request.ReactionBody

internal class AddReactionContinuation(
    private val courseId: String,
    private val reactionType: String,
    private val repository: ReactionRepository,
) {

    /**
     * Builds a fresh ReactionApi on every call; the course id is sent as the event id.
     */
    suspend fun execute(): ListResult<ReactionDto> = ListResultMapper.toListResult(
        repository.apiManager.createService(ReactionApi::class.java).addReaction(
            ReactionBody(eventId = courseId, reaction = reactionType)
        )
    )
}
