package login;

import co.quarira.mobilemanagebac.login.ui.LoginFragment;

/**
 * Component entry point for LoginFragment injection.
 */
public interface LoginFragmentInjector {
    /**
     * Implemented by the component; fills the fragment's injected members.
     */
    void injectLoginFragment(LoginFragment loginFragment);
}
