package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Block-bodied no-op on a PortfolioResource; the default onResourceNoteItemLongClick in
 * defaultCallbacks.
 */
internal object ResourceDescriptionActionCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) {
    }
}
