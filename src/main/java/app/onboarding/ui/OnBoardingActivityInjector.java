/*
 * Component entry point that OnBoardingActivityBase casts its component to when injecting an
 * OnBoardingActivity.
 */
package app.onboarding.ui;

import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity;

public interface OnBoardingActivityInjector {
    void inject(OnBoardingActivity onBoardingActivity);
}
