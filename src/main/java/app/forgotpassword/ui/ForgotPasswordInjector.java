/*
 * Injection entry point that the fragment base casts its generated component to.
 */
package app.forgotpassword.ui;

import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment;

public interface ForgotPasswordInjector {
    void inject(ForgotPasswordFragment forgotPasswordFragment);
}
