package activity;

import app.baseactivity.BaseActivity;
import co.quarira.mobilemanagebac.login.ui.LoginActivity;
import login.LoginActivityInjector;

/**
 * Activity base injecting LoginActivity once its context is available; the cast means only that
 * subclass may extend it.
 */
public abstract class BaseLoginActivity extends BaseActivity {
    public boolean injected = false;

    public BaseLoginActivity() {
        // inject runs once the activity has a context. This listener fires during onCreate, before
        // the subclass's own code.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes repeated calls do nothing, so the members are injected only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) this);
    }
}
