/*
 * Injects the concrete OnBoardingActivity at most once. The constructor registers a context
 * listener that calls inject(), and inject() casts the inherited component to the injector
 * interface.
 */
package app.onboarding.ui;

import app.baseactivity.BaseActivity;
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity;

public abstract class OnBoardingActivityBase extends BaseActivity {
    public boolean injected = false;

    public OnBoardingActivityBase() {
        addOnContextAvailableListener(new OnBoardingActivityContextListener(this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OnBoardingActivityInjector) generatedComponent()).inject((OnBoardingActivity) this);
    }
}
