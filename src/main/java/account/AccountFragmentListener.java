/*
 * Injection entry point that AccountFragmentBase casts its component to.
 */
package account;

import co.quarira.mobilemanagebac.account.ui.AccountFragment;

public interface AccountFragmentListener {
    void injectAccountFragment(AccountFragment accountFragment);
}
