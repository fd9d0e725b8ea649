/*
 * Refetches one discussion and swaps it into a copy of the shown list; failures are ignored.
 */
package app.session

/**
 * If the id is not in the list, indexOfFirst gives -1 and nothing changes.
 */
suspend fun BaseDiscussionListViewModel<*>.updateSingleDiscussion(discussionId: Int) {
    discussionRepository.getDiscussion(
        role = unionId,
        path = config,
        discussionId = discussionId,
        eventType = eventTypeEnum,
        eventId = eventId
    ).doOnSuccess { discussion ->
        state.discussionList.indexOfFirst { it.id == discussionId }.takeIf { it != -1 }?.let { index ->
            setDiscussions(
                ArrayList(state.discussionList).apply {
                    set(index, discussion)
                }
            )
        }
    }
}
