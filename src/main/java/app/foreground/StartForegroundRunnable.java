/*
 * When run, moves the service to the foreground with the given notification, and passes the
 * foreground service type where the platform accepts it.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundRunnable implements Runnable {

    public final SystemForegroundService service;
    /**
     * The notification is shown under this id while the service is in the foreground.
     */
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundRunnable(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {

        // The service type argument is only available from API 29
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            // Older platforms use the two-argument overload, so foregroundServiceType has no
            // effect there; on API 28, for example, only the id and the notification are used.
            service.startForeground(notificationId, notification);
        }
    }
}
