package scan;

import app.security.EncryptedPreferences;
import providers.ViewModelFactoryModule;

public final class EventHandlerFactory implements ViewModelFactoryModule {
    public final ViewModelFactoryModule<EncryptedPreferences> pref;

    public EventHandlerFactory(ViewModelFactoryModule<EncryptedPreferences> preferencesProvider) {
        this.pref = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Builds a new ScanPreferences on every call, each from a fresh pref.get().
        return new ScanPreferences(pref.get());
    }
}
