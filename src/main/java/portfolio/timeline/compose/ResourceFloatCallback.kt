package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * No-op taking a PortfolioResource and a Float; default onAudioDescriptionProgressChange in
 * defaultCallbacks.
 */
internal object ResourceFloatCallback : Function2<PortfolioResource, Float, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Float) = Unit
}
