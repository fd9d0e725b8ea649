/*
 * Injection hook through which the App instance receives its fields.
 */
package app.injection;

import co.quarira.mobilemanagebac.App;

public interface AppInjector {
    void injectApp(App application);
}
