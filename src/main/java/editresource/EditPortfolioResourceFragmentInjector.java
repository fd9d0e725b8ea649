/*
 * Implemented by a component, whose single method fills the given fragment's injected members.
 */
package editresource;

import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceFragment;

/**
 * Component entry point for EditPortfolioResourceFragment injection.
 */
public interface EditPortfolioResourceFragmentInjector {
    void injectEditPortfolioResourceFragment(EditPortfolioResourceFragment editPortfolioResourceFragment);
}
