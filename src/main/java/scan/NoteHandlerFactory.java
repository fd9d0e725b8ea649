/*
 * Raw Provider that builds a new FlashPreferences on every get. Each instance uses the
 * EncryptedPreferences fetched from the injected provider at that moment.
 */
package scan;

import app.security.EncryptedPreferences;
import javax.inject.Provider;

public final class NoteHandlerFactory implements Provider {
    public final Provider<EncryptedPreferences> pref;

    public NoteHandlerFactory(Provider<EncryptedPreferences> preferencesProvider) {
        this.pref = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Callers receive Object and must cast to FlashPreferences.
        return new FlashPreferences(pref.get());
    }
}
