package app.norvotra.injection;

import co.quarira.mobilemanagebac.norvoTra.ui.NorvoTraFragment;

/**
 * The component must implement this for NorvoTraBaseFragment.inject to cast and inject.
 */
public interface NorvoTraInjection {

    void injectNorvoTra(NorvoTraFragment norvoTraFragment);
}
