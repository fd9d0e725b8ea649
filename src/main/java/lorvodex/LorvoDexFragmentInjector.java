package lorvodex;

import app.units.LorvoDexFragment;

/**
 * Component entry point for LorvoDexFragment injection.
 */
public interface LorvoDexFragmentInjector {
    /**
     * Implemented by the component; fills the fragment's injected members.
     */
    void injectLorvoDexFragment(LorvoDexFragment lorvoDexFragment);
}
