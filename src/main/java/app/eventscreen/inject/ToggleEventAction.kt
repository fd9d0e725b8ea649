/*
 * Toggles an event's like optimistically. It updates the count and flag locally at once, then
 * sends the change to the repository and restores both if that fails.
 */
package app.eventscreen.inject

import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import kotlinx.coroutines.launch

class ToggleEventAction(private val entity: EventEntity, private val fragment: EventOverviewFragment) : () -> Unit {
    override fun invoke() {
        val likesCount = entity.likesCount
        // With no known like count, the click is ignored.
        if (likesCount != null) {
            val currentLikeCount = likesCount.toInt()
            fragment.viewModel.apply {
                val eventId = entity.gid
                val isLiked = entity.isLiked.not()
                // For example, 5 likes and not liked gives liked with 6. Liked with 5 gives not
                // liked with 4.
                val toggledCounter = if (isLiked) currentLikeCount + 1 else currentLikeCount - 1
                updateEventEntity(likesCount = toggledCounter, isLiked = isLiked)
                scope.launch {
                    // On failure, the original count and the previous like state are written back.
                    eventRepository.updateEventLike(eventId = eventId, postLike = isLiked)
                        .onFailure { updateEventEntity(likesCount = currentLikeCount, isLiked = !isLiked) }
                }
            }
        }
    }
}
