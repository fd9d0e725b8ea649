package app.injection;

import app.chatactions.ChatManager;
import co.quarira.mobilemanagebac.FcmService;

/**
 * Service component that fills an FcmService's fields from the app component's providers.
 */
public final class FcmServiceInjector extends ServiceComponentBase {

    public final AppComponent appComponent;

    public FcmServiceInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(FcmService fcmService) {
        // Each inject call asks every provider again; whether the same instance comes back depends
        // on how that provider is scoped.
        fcmService.mbSharedPreferences = appComponent.contextProvider.get();
        ChatManager chatManager = appComponent.chatManagerProvider.get();
        fcmService.chatNotificationsManager = appComponent.chatNotificationsManagerProvider.get();
        fcmService.notificationManager = appComponent.notificationManagerProvider.get();
    }
}
