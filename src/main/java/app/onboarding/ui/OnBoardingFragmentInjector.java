/*
 * Component entry point that OnBoardingFragmentBase casts its component to when injecting an
 * OnBoardingFragment.
 */
package app.onboarding.ui;

import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment;

public interface OnBoardingFragmentInjector {
    void inject(OnBoardingFragment onBoardingFragment);
}
