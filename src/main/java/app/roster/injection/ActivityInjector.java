/*
 * Declares the no-argument injection call that InjectableAppCompatActivity makes on its component.
 */
package app.roster.injection;

public interface ActivityInjector {
    void injectArchiveFilterDialog();
}
