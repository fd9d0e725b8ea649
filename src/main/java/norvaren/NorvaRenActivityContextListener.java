/*
 * Injects NorvaRenViewActivity when the activity's context becomes available. The activity's
 * injected flag is set before injecting, so any later callback returns early. Injection goes
 * through generatedComponent(), which builds the component manager if it does not exist yet.
 */
package norvaren;

import android.content.Context;

import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NorvaRenActivityContextListener implements OnContextAvailableListener {
    public final NorvaRenActivityBase activity;

    public NorvaRenActivityContextListener(NorvaRenActivityBase NorvaRenActivityBase) {
        this.activity = NorvaRenActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (this.activity.injected) {
            return;
        }
        this.activity.injected = true;
        ((NorvaRenActivityInjector) this.activity.generatedComponent()).inject((NorvaRenViewActivity) this.activity);
    }
}
