package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Has no fields; every run does the same thing.
 */
public final class AlarmJobRunner implements Runnable
{
    @Override
    public final void run() {
        // Only reads the receiver's static field; nothing else is done.
        int code = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
