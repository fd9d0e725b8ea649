package scan;

import app.security.EncryptedPreferences;
import providers.ViewModelFactoryModule;

public final class NoteHandlerFactory implements ViewModelFactoryModule {
    public final ViewModelFactoryModule<EncryptedPreferences> pref;

    public NoteHandlerFactory(ViewModelFactoryModule<EncryptedPreferences> preferencesProvider) {
        this.pref = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Builds a new FlashPreferences on every call, each from a fresh pref.get().
        return new FlashPreferences(pref.get());
    }
}
