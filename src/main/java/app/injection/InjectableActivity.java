/*
 * Activity base whose injectActivity injects only once, through the generated component cast to
 * MainActivityInjector. The cast of this to MainActivity throws for any other subclass, so only
 * MainActivity may extend it.
 */
package app.injection;

import app.baseactivity.BaseActivity;
import co.quarira.mobilemanagebac.MainActivity;

public abstract class InjectableActivity extends BaseActivity {
    public boolean injected10 = false;
    public InjectableActivity(){
        addOnContextAvailableListener(new ContextCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected10) {
            injected10 = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
