/*
 * Runs one upload attempt for an event context. It cleans the event store, then uploads when a
 * network is connected or schedules the next attempt when not. A SyncRunException also reschedules
 * with attempt + 1, and the callback runs in every case, including other exceptions.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import persistence.EventStore;

import app.task.SyncRunException;
import app.task.TaskRunner;

import transport.EventContext;
import transport.EventContextImpl;

public final class RetryOnConnectivityTask implements Runnable
{
    public final int attempt;
    public final EventContext context;
    public final Runnable callback;
    public final FilterCategory owner;
    
    public RetryOnConnectivityTask(final FilterCategory owner, final EventContextImpl context, final int attempt, final Runnable callback) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        final EventContext context = this.context;
        final int attempt = this.attempt;
        final Runnable callback = this.callback;
        final FilterCategory owner = this.owner;
        final TaskRunner guard = owner.guard;
        try {
            final EventStore eventStore = owner.eventStore;
            Objects.requireNonNull(eventStore);
            // Cleanup runs through the guard before the network check, so it happens whether or
            // not an upload follows.
            guard.runTask(eventStore::cleanUp);
            // getActiveNetworkInfo returns null when there is no active network, and the next
            // check treats that like a disconnected one.
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)owner.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // No connection: schedule the next attempt instead.
                guard.runTask(new RetryTask(owner, context, attempt));
            } else {
                owner.upload(context, attempt);
            }
        }
        catch (final SyncRunException ex) {
            // A failed run counts as an attempt: attempt 2 is rescheduled as attempt 3.
            owner.workScheduler.schedule(context, attempt + 1);
        }
        finally {
            callback.run();
        }
    }
}
