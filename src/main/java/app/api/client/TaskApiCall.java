/*
 * Type-2 call that runs a RemoteCall against the record's client and settles a
 * TaskCompletionSource. A DeadObjectException is rethrown to the caller. Any other RemoteException
 * becomes a status through fromRemoteException and then an exception on the task, and a
 * RuntimeException is set on the task directly. Features and auto-resolve come from the wrapped
 * RemoteCall. Tracking adds the task source to pendingTasks together with a remover queued on the
 * task.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import common.StatusConverter;
import connection.Feature;
import errors.ErrorMapper;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutor;
import tasks.TaskRunnable;
import tasks.Tasks;

public final class TaskApiCall<ResultT> extends FeatureCall {
    public final TaskCompletionSource<ResultT> completionSource;
    public final RemoteCall<Object, ResultT> remoteCall;
    public final ErrorMapper errorMapper;

    public TaskApiCall(AccountAccessCall remoteCall, TaskCompletionSource taskCompletionSource, ErrorMapper errorMapper) {
        super(2);
        this.completionSource = taskCompletionSource;
        this.remoteCall = remoteCall;
        this.errorMapper = errorMapper;
        // Auto-resolving calls are rejected here, and autoResolve is final, so allowsAutoResolve
        // returns false for every constructed instance.
        if (remoteCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void doExecute(ApiManager.ClientRecord<?> clientRecord) throws DeadObjectException {
        try {
            this.remoteCall.execute(clientRecord.client, this.completionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiCall.fromRemoteException(e2));
        } catch (RuntimeException e3) {
            onException(e3);
        }
    }

    @Override
    public final void onFailure(Status status) {
        // errorMapper is only null-checked here; StatusConverter performs the conversion of the
        // status to an exception.
        this.errorMapper.getClass();
        this.completionSource.setException(StatusConverter.toException(status));
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.completionSource.setException(runtimeException);
    }

    @Override
    public final void setTracked(PendingResultTracker pendingResultTracker, boolean z) {
        // The source is flagged before the remover is queued, so the remover has an entry to
        // delete when the task completes.
        pendingResultTracker.pendingTasks.put(this.completionSource, Boolean.valueOf(z));
        Task task = this.completionSource.task;
        PendingTaskRemover pendingTaskRemover = new PendingTaskRemover(pendingResultTracker, this.completionSource);
        TaskExecutor taskExecutor = Tasks.DEFAULT_EXECUTOR;
        task.listenerQueue.add(new TaskRunnable(taskExecutor, pendingTaskRemover));
        task.flushIfComplete();
    }

    @Override
    public final Feature[] getFeatures(ApiManager.ClientRecord<?> clientRecord) {
        return this.remoteCall.features;
    }

    @Override
    public final boolean allowsAutoResolve(ApiManager.ClientRecord<?> clientRecord) {
        return this.remoteCall.autoResolve;
    }
}
