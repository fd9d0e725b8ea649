/*
 * Copies a note's text on long click, but only when its quickActionList offers COPY; otherwise the
 * long click does nothing.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.AssetAction
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class ResourceNoteItemLongClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        if (resource.quickActionList.contains(AssetAction.COPY)) {
            viewModel.analyticsTracker.logTriggerActionEnum(23)
            // Always copies asset 0 and logs code 23, while the quick-action copy logs 22 and uses
            // the tapped index.
            viewModel.copyResourceText(resource = resource, assetIndex = 0)
        }
    }
}
