/*
 * Declares the no-argument injection call that InjectableBottomSheetFragment makes on its
 * component.
 */
package app.roster.injection;

public interface BottomSheetInjector {
    void injectRoundedFilterDialog();
}
