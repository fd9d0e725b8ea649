/*
 * Component entry point that GuidanceFragmentBase casts its component to when injecting a
 * GuidanceFragment.
 */
package quickadd.guidance.base;

import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceFragment;

public interface GuidanceFragmentInjector {
    void inject(GuidanceFragment guidanceFragment);
}
