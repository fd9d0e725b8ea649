/*
 * Binds one resource to onAudioDescriptionProgressChange and forwards each received Float
 * unchanged as the second argument; the callback is called without a null check.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

class ResourceSeekCallbackInvoker(
    val callbacks: PortfolioResourceItemContainerCallbacks,
    val resource: PortfolioResource
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        callbacks.onAudioDescriptionProgressChange.invoke(resource, progress)
    }
}
