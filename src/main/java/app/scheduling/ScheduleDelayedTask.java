/*
 * Task that stores, in the owner's event store, when the given context should next be called.
 */
package app.scheduling;

import app.task.TaskRunner;

import transport.EventContext;

public final class ScheduleDelayedTask implements TaskRunner.Task
{
    public final EventContext context;
    public final long delayMs;
    public final FilterCategory owner;
    
    public ScheduleDelayedTask(final FilterCategory owner, final EventContext context, final long delayMs) {
        this.owner = owner;
        this.context = context;
        this.delayMs = delayMs;
    }
    
    @Override
    public final Object execute() {
        final FilterCategory owner = this.owner;
        // The next call time is now plus delayMs: clock time 10000 and delayMs 500 give 10500.
        owner.eventStore.recordNextCallTime(owner.clock.getTime() + this.delayMs, this.context);
        return null;
    }
}
