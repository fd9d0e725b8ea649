/*
 * Injection method the generated component exposes for the portfolio timeline fragment.
 */
package portfolio.timeline.compose;

import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFragment;

public interface PortfolioTimelineInjector {

    void inject(PortfolioTimelineFragment portfolioTimelineFragment);
}
