/*
 * Binds one resource to onAudioDescriptionProgressChangeFinish, which is called without a null
 * check each time this is invoked.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

class ResourceShareCallbackInvoker(
    val callbacks: PortfolioResourceItemContainerCallbacks,
    val resource: PortfolioResource
) : () -> Unit {
    override fun invoke() {
        callbacks.onAudioDescriptionProgressChangeFinish.invoke(resource)
    }
}
