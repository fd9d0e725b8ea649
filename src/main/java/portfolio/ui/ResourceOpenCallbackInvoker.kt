/*
 * Binds one resource to onAudioDescriptionActionClick, which is called without a null check each
 * time this is invoked.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

class ResourceOpenCallbackInvoker(
    val callbacks: PortfolioResourceItemContainerCallbacks,
    val resource: PortfolioResource
) : () -> Unit {
    override fun invoke() {
        callbacks.onAudioDescriptionActionClick.invoke(resource)
    }
}
