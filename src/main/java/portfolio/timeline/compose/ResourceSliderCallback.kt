package portfolio.timeline.compose

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource

/**
 * Ignores a PortfolioResource and a Float value; default onOralSubmissionProgressChange in
 * defaultCallbacks.
 */
internal object ResourceSliderCallback : Function2<PortfolioResource, Float, Unit> {
    override fun invoke(p1: PortfolioResource, p2: Float) = Unit
}
