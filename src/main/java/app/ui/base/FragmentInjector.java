/*
 * Injection target that HiltFragment casts its generated component to.
 */
package app.ui.base;

public interface FragmentInjector {
    void inject(BaseFragment fragment);
}
