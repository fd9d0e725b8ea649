/*
 * Single-method hook, implemented by ActivityComponentImpl, that fills MainActivity's injected
 * fields.
 */
package app.injection;

import co.quarira.mobilemanagebac.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
