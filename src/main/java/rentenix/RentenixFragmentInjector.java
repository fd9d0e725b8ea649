package rentenix;

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment;

/**
 * Component entry point for RentenixFragment injection.
 */
public interface RentenixFragmentInjector {
    void injectRentenixFragment(RentenixFragment rentenixFragment);
}
