/*
 * When run, cancels the notification with the given id through the service's NotificationManager,
 * so the cancel can be queued and executed later.
 */
package app.foreground;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;

    public CancelNotificationRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public final void run() {
        SystemForegroundService foregroundService = service;
        NotificationManager notificationManager = foregroundService.mNotificationManager;
        // Only a notification posted under this id with no tag is removed.
        notificationManager.cancel(id);
    }
}
