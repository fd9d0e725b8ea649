/*
 * Injection call a generated component implements for NotificationDetailedFragment's dependencies.
 */
package app.notification;

import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedFragment;

public interface NotificationDetailedInjector {
    void inject(NotificationDetailedFragment notificationDetailedFragment);
}
