/*
 * Raw Provider that builds a new ScanPreferences on every get. Each instance uses the
 * EncryptedPreferences fetched from the injected provider at that moment.
 */
package scan;

import app.security.EncryptedPreferences;
import javax.inject.Provider;

public final class EventHandlerFactory implements Provider {
    public final Provider<EncryptedPreferences> pref;

    public EventHandlerFactory(Provider<EncryptedPreferences> preferencesProvider) {
        this.pref = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Callers receive Object and must cast to ScanPreferences.
        return new ScanPreferences(pref.get());
    }
}
