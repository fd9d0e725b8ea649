package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Three-argument no-op over a PortfolioResource, an Int and a Float; default
 * onResourceItemAudioFileProgressChange.
 */
internal object ResourceIndexFloatCallback : Function3<PortfolioResource, Int, Float, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Int, p3: Float) = Unit
}
