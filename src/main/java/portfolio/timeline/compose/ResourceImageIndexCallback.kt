package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Accepts a PortfolioResource and an Int without effect; default
 * onResourceItemAudioFileActionButtonClick.
 */
internal object ResourceImageIndexCallback : Function2<PortfolioResource, Int, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Int) = Unit
}
