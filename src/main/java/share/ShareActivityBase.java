/*
 * Base activity that injects the concrete ShareActivity once, triggered by a listener the
 * constructor registers for context availability.
 */
package share;

import app.baseactivity.BaseActivity;
import co.quarira.mobilemanagebac.external.activities.share.ShareActivity;

/**
 * ShareActivity base class
 */
public abstract class ShareActivityBase extends BaseActivity {

    public boolean injected23 = false;

    public ShareActivityBase() {
        addOnContextAvailableListener(new ShareActivityContextListener(this));
    }

    @Override
    public final void inject() {
        // Later calls return early, so injection runs once per instance.
        if (injected23) return;

        injected23 = true;
        ((ShareActivityInjector) generatedComponent()).inject((ShareActivity) this);
    }
}
