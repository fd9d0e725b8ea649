/*
 * Declares the hook that InjectableFragment casts its component to in order to inject a
 * ComposeDialogFragment.
 */
package app.fragment.inject;

public interface FragmentInjector {
    public void inject(ComposeDialogFragment composeDialogFragment);
}
