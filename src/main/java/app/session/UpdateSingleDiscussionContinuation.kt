package app.session

/**
 * Refreshes one discussion in place. If its id is not in the current list, or the fetch fails, the
 * state is left unchanged.
 */
suspend fun BaseDiscussionListViewModel<*>.updateSingleDiscussion(discussionId: Int) {
    discussionRepository.getDiscussion(
        unionId = unionId,
        config = config,
        discussionId = discussionId,
        eventType = eventType,
        eventId = eventId
    ).doOnSuccess { discussion ->
        state.discussions.indexOfFirst { it.id == discussionId }.takeIf { it != -1 }?.let { index ->
            setDiscussions(
                state.discussions.toMutableList().apply {
                    set(index, discussion)
                }
            )
        }
    }
}
