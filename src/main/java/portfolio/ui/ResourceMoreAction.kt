/*
 * Function object that, when invoked, forwards its resource to callbacks.onMoreClick. That
 * callback is nullable, so invoking does nothing when it is unset.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

internal class ResourceMoreAction(
    private val callbacks: PortfolioResourceItemContainerCallbacks,
    private val resource: PortfolioResource
) : () -> Unit {
    override fun invoke() {
        callbacks.onMoreClick?.invoke(resource)
    }
}
