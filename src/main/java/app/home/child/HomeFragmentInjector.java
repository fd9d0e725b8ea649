/*
 * Implemented by the component that HomeFragmentBase casts to inject HomeFragment.
 */
package app.home.child;

import co.quarira.mobilemanagebac.home.ui.HomeFragment;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
