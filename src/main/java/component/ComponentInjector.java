/*
 * Declares one method that takes an AllaLioPageFragment for injection.
 */
package component;

public interface ComponentInjector {
    void injectFragment(AllaLioPageFragment allaLioPageFragment);
}
