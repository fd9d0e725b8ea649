package app.tasks;

import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment;

/**
 * Implemented by the component that AllaLioFragmentBase casts.
 */
public interface AllaLioInjector {
    void injectAllaLioFragment(AllaLioFragment allaLioFragment);
}
