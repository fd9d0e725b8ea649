package singleselect;

import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment;

/**
 * Component entry point for SingleSelectFragment injection.
 */
public interface SingleSelectFragmentInjector {
    /**
     * Implemented by the generated component; injects the single-select fragment's fields.
     */
    void injectSingleSelectFragment(SingleSelectFragment singleSelectFragment);
}
