/*
 * Connects the activity's context-available callback to OnBoardingActivityBase.inject(), so
 * injection runs once the activity has a context. Repeated callbacks stop at the base's injected
 * flag.
 */
package app.onboarding.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OnBoardingActivityContextListener implements OnContextAvailableListener {
    public final OnBoardingActivityBase activity;

    public OnBoardingActivityContextListener(OnBoardingActivityBase OnBoardingActivityBase) {
        this.activity = OnBoardingActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
