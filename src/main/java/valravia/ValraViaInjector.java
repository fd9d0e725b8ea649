/*
 * Injection method the generated component implements for ValraViaFragment.
 */
package valravia;

import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaFragment;

public interface ValraViaInjector {

    void inject(ValraViaFragment valraViaFragment);
}
