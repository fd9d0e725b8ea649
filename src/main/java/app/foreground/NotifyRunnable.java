/*
 * When run, posts or replaces a notification under a given id through the service's
 * NotificationManager, deferring the call until the Runnable executes.
 */
package app.foreground;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service, int id, Notification notification) {
        this.service = service;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final void run() {
        SystemForegroundService foregroundService = service;

        NotificationManager notificationManager = foregroundService.mNotificationManager;


        // Posting with an id that is already showing replaces that notification instead of adding
        // another; for example, two runs with id 7 leave one notification.
        notificationManager.notify(
                id,
                notification
        );
    }
}
