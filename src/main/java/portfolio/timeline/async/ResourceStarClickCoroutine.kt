/*
 * Toggles a resource's star in the UI first by flipping starredState, logs an analytics action,
 * and then sends a star or unstar request for the resource gid. Unlike the like toggle, there is
 * no counter to change.
 */
package portfolio.timeline.async

import app.network.StarResourceCoroutine
import app.network.UnStarResourceCoroutine
import app.base.BaseViewModelCompose
import app.network.ResourceActionsRepository
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

suspend fun BaseViewModelCompose<*>.resourceStarClick(resource: PortfolioResource, resourceActionsRepository: ResourceActionsRepository) {
    // Without a gid, nothing is flipped, tracked or sent.
    val gid = resource.loggable.gid ?: return
    // Toggle the star locally before syncing it with the server
    resource.loggable.starredState.value = !resource.loggable.isStarred()

    // Checked after the flip, so this branch runs when the resource has just become starred.
    if (resource.loggable.isStarred()) {
        analyticsTracker.logTriggerActionEnum(27)

        // Only failures that carry a non-empty message become an ErrorMessage event.
        executeRequest(StarResourceCoroutine(resourceActionsRepository, gid)).doOnFailure { _, msg ->
            if (msg.isNotEmpty()) {
                sendEvent(ErrorMessage(msg))
            }
        }

    } else {
        analyticsTracker.logTriggerActionEnum(28)

        executeRequest(UnStarResourceCoroutine(resourceActionsRepository, gid)).doOnFailure { _, msg ->
            if (msg.isNotEmpty()) {
                sendEvent(ErrorMessage(msg))
            }
        }
    }
}
