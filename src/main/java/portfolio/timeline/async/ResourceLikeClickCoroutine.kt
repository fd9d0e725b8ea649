/*
 * Toggles a resource's like in the UI first: it flips likedState, logs an analytics action, moves
 * likesCountState by one in the same direction, and then sends a like or dislike request for the
 * resource gid.
 */
package portfolio.timeline.async

import app.network.DislikeRequest
import app.network.LikeRequest
import app.base.BaseViewModelCompose
import app.network.ResourceActionsRepository
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

suspend fun BaseViewModelCompose<*>.resourceLikeClick(
    resource: PortfolioResource,
    resourceActionsRepository: ResourceActionsRepository
) {
    // A resource without a gid is ignored: there is no toggle, no tracking and no request.
    val gid = resource.loggable.gid ?: return
    // Toggle the like locally before syncing it with the server
    resource.loggable.likedState.value = !resource.loggable.isLiked()

    // The flag is read after the flip, so an unliked item with 3 likes takes this branch and shows
    // 4.
    if (resource.loggable.isLiked()) {
        analyticsTracker.logTriggerActionEnum(25)
        resource.loggable.likesCountState.let {
            it.intValue++
        }

        // A failure with an empty message raises no event.
        executeRequest(LikeRequest(resourceActionsRepository, gid)).doOnFailure { _, msg ->
            if (msg.isNotEmpty()) {
                sendEvent(ErrorMessage(msg))
            }
        }

    } else {
        analyticsTracker.logTriggerActionEnum(26)
        resource.loggable.likesCountState.let {
            it.intValue--
        }

        executeRequest(DislikeRequest(resourceActionsRepository, gid)).doOnFailure { _, msg ->
            if (msg.isNotEmpty()) {
                sendEvent(ErrorMessage(msg))
            }
        }
    }
}
