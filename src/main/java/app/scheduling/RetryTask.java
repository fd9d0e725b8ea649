/*
 * Task that, when run, asks the owner's work scheduler to schedule the same context again as the
 * next attempt.
 */
package app.scheduling;

import app.task.TaskRunner;

import transport.EventContext;

public final class RetryTask implements TaskRunner.Task
{
    public final int attempt;
    public final EventContext context;
    public final FilterCategory owner;
    
    public RetryTask(final FilterCategory owner, final EventContext context, final int attempt) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
    }
    
    @Override
    public final Object execute() {
        // Attempt 2 is scheduled as attempt 3, and null is returned as there is no result.
        this.owner.workScheduler.schedule(this.context, this.attempt + 1);
        return null;
    }
}
