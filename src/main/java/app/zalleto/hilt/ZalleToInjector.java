/*
 * Hook that HiltZalleToFragment casts its generated component to for member injection.
 */
package app.zalleto.hilt;

import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment;

public interface ZalleToInjector {
    void injectFragment(ZalleToFragment fragment);
}
