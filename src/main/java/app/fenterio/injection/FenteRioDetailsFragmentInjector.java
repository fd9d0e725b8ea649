/*
 * Declares the one injection call a component offers for FenteRioDetailsFragment.
 */
package app.fenterio.injection;

import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment;

public interface FenteRioDetailsFragmentInjector {
    void inject(FenteRioDetailsFragment fragment);
}
