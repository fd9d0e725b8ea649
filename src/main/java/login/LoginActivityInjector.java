package login;

import co.quarira.mobilemanagebac.login.ui.LoginActivity;

/**
 * Component entry point for LoginActivity injection.
 */
public interface LoginActivityInjector {
    /**
     * Implemented by the component; fills the activity's injected members.
     */
    void injectLoginActivity(LoginActivity loginActivity);
}
