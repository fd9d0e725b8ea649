/*
 * Function object that, when invoked, passes its stored resource to
 * callbacks.onAudioDescriptionProgressChangeFinish. It can be passed wherever a () -> Unit handler
 * is expected.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

internal class ResourceClickAction(
    private val callbacks: PortfolioResourceItemContainerCallbacks,
    private val resource: PortfolioResource
) : () -> Unit {
    override fun invoke() {
        callbacks.onAudioDescriptionProgressChangeFinish(resource)
    }
}
