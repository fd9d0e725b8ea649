package overview;

import overview.observers.UnionDetailsFragment;

/**
 * Component entry point for UnionDetailsFragment injection.
 */
public interface UnionDetailsFragmentInjector {
    /**
     * Fills the fragment's injected fields, so call it before they are read.
     */
    void injectUnionDetailsFragment(UnionDetailsFragment unionDetailsFragment);
}
