/*
 * Declares the one injection call a component offers for QuasaRixFragment.
 */
package app.quasarix.injection;

import co.quarira.mobilemanagebac.portfolio.quasaRix.ui.QuasaRixFragment;

public interface QuasaRixFragmentInjector {
    void inject(QuasaRixFragment fragment);
}
