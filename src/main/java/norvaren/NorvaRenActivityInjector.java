package norvaren;

import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewActivity;

/**
 * Component entry point for NorvaRenViewActivity injection.
 */
public interface NorvaRenActivityInjector {
    void inject(NorvaRenViewActivity NorvaRenViewActivity);
}
