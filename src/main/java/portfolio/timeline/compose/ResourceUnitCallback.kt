package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Returns Unit for any PortfolioResource; the default onAudioDescriptionActionClick handler.
 */
internal object ResourceUnitCallback : Function1<PortfolioResource, Unit> {
    override fun invoke(p1: PortfolioResource) = Unit
}
