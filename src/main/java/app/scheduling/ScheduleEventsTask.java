/*
 * Task that persists a batch of events and then sets the context's next call time, both through
 * the owner's event store.
 */
package app.scheduling;

import persistence.EventStore;

import app.task.TaskRunner;

import transport.EventContext;

public final class ScheduleEventsTask implements TaskRunner.Task
{
    public final EventContext context;
    public final long delayMs;
    public final Iterable events;
    public final FilterCategory owner;
    
    public ScheduleEventsTask(final FilterCategory owner, final Iterable events, final EventContext context, final long delayMs) {
        this.owner = owner;
        this.events = events;
        this.context = context;
        this.delayMs = delayMs;
    }
    
    @Override
    public final Object execute() {
        final FilterCategory owner = this.owner;
        final EventStore eventStore = owner.eventStore;
        // Events are recorded before the call time, so if recordEvents throws, the next call time
        // is left unchanged.
        eventStore.recordEvents(this.events);
        eventStore.recordNextCallTime(owner.clock.getTime() + this.delayMs, this.context);
        return null;
    }
}
