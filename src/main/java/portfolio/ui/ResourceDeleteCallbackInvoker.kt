/*
 * Binds one resource to the optional onStarClick callback; if that callback is null, invoking does
 * nothing.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

class ResourceDeleteCallbackInvoker(
    val callbacks: PortfolioResourceItemContainerCallbacks,
    val resource: PortfolioResource
) : () -> Unit {
    override fun invoke() {
        callbacks.onStarClick?.invoke(resource)
    }
}
