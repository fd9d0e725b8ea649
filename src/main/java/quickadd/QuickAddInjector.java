/*
 * Contract the generated component fulfils so that QuickAddHiltFragment can inject
 * QuickAddFragment.
 */
package quickadd;

import co.quarira.mobilemanagebac.quickadd.ui.QuickAddFragment;

public interface QuickAddInjector {
    void inject(QuickAddFragment fragment);
}
