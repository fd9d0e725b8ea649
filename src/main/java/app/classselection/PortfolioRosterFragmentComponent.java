/*
 * Declares the single injection entry point that the roster fragment base calls.
 */
package app.classselection;

import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterFragment;

public interface PortfolioRosterFragmentComponent {
    void injectPortfolioRosterFragment(PortfolioRosterFragment portfolioRosterFragment);
}
