/*
 * Removes one PriorityTask from its worker's shared queue when run; PriorityWorker.schedule
 * registers one per task, so disposing the worker drops tasks not yet taken by a thread.
 */
package com.pspdfkit.internal.utilities.threading;

import functions.ActionTask;

public final class TaskRemovalRunnable implements ActionTask {
    public final PriorityScheduler.PriorityWorker worker;
    public final PriorityScheduler.PriorityTask task;

    public TaskRemovalRunnable(PriorityScheduler.PriorityWorker worker, PriorityScheduler.PriorityTask task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public final void run() {
        // Removal matches through PriorityTask.equals on priority, timestamp and runnable; a task
        // already taken or run is simply absent.
        PriorityScheduler.PriorityWorker.removeTask(this.worker, this.task);
    }
}
