package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Empty-bodied handler for a PortfolioResource; the default onResourceNoteItemClick.
 */
internal object ResourceActionButtonCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) {
    }
}
