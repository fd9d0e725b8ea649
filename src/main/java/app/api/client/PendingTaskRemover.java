/*
 * Completion listener that deletes its TaskCompletionSource from the tracker's pendingTasks map
 * when the task completes, whatever the outcome. TaskApiCall.setTracked installs it.
 */
package app.api.client;

import tasks.OnCompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskResult;

public final class PendingTaskRemover implements OnCompleteListener {
    public final PendingResultTracker tracker;
    public final TaskCompletionSource<?> completionSource;

    public PendingTaskRemover(PendingResultTracker pendingResultTracker, TaskCompletionSource<?> taskCompletionSource) {
        this.tracker = pendingResultTracker;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(TaskResult taskResult) {
        this.tracker.pendingTasks.remove(this.completionSource);
    }
}
