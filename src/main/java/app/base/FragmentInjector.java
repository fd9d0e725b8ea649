/*
 * Injection call that a generated component implements for BaseFragmentNew instances.
 */
package app.base;

public interface FragmentInjector {
    void inject(BaseFragmentNew baseFragmentNew);
}
