package norvaren;

import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment;

/**
 * Component entry point for NorvaRenViewFragment injection.
 */
public interface NorvaRenFragmentInjector {
    void inject(NorvaRenViewFragment NorvaRenViewFragment);
}
