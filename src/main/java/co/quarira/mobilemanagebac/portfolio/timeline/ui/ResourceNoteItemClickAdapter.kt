/*
 * Opens a note resource by logging analytics code 25 and sending a TitledItemList event built from
 * its title and gradient preset colours.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.timeline.async.TitledItemList

internal class ResourceNoteItemClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        viewModel.analyticsTracker.logTriggerActionEnum(25)
        // A null title becomes empty and a missing preset gives an empty entry list, so the event
        // is always sent.
        viewModel.sendEvent(
            event = TitledItemList(
                title = resource.loggable.title.orEmpty(),
                entries = resource.loggable.gradientPreset?.colors ?: listOf()
            )
        )
    }
}
